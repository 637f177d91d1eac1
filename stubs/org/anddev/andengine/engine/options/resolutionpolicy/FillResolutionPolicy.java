// Stand-in for the AndEngine (org.anddev.andengine) engine: the camera stretched over the whole view, as the engine maps touches.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
