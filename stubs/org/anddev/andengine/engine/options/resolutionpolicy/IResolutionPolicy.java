// Stand-in for the AndEngine (org.anddev.andengine) engine: how the camera is fitted to the view.
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
