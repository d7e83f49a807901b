package game.android.music;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

/** The game's short sounds, played on the music stream that the volume keys control. */
public class AndroidAudio {
	private final SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// The volume keys then set the music stream while this activity is in front, the stream
		// the sounds use.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// At most 20 sounds at once; the quality argument has no effect and is 0.
		soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	public SoundPool getSoundPool() {
		return soundPool;
	}
}
