// Stand-in for the AndEngine (org.anddev.andengine) engine: the sound manager, keeping the master volume.
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioManager;

public class SoundManager extends BaseAudioManager {
}
