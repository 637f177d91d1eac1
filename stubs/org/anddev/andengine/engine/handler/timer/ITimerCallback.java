// Stand-in for the AndEngine (org.anddev.andengine) engine: called when a timer's time has passed.
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
