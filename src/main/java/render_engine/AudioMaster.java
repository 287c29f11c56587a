/*
 * Opens the default OpenAL device and context, decodes every Ogg clip at construction, and keeps
 * one buffer and one source per clip, grouped by category. Group 0 holds voice lines, group 1 the
 * music, group 2 the effects and group 3 the shadow loop. play_sound addresses a clip by group and
 * position. Gain is set per group from the Config volumes in update_all_volume. clean_up releases
 * the sources, the buffers, the context and the device, in that order.
 */
package render_engine;

import static org.lwjgl.openal.AL10.*;
import static org.lwjgl.openal.ALC10.*;
import static org.lwjgl.stb.STBVorbis.*;
import static org.lwjgl.system.libc.LibCStdlib.*;

import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import org.lwjgl.openal.AL;
import org.lwjgl.openal.ALC;
import org.lwjgl.openal.ALCCapabilities;
import org.lwjgl.system.MemoryStack;

import tester.Config;

public class AudioMaster {

	/**
	 * The outer index is the group: 0 voice, 1 music, 2 effects, 3 shadows. Each int[] holds
	 * {buffer id, source id}.
	 */
	ArrayList<ArrayList<int[]>> buffered_sounds = new ArrayList<ArrayList<int[]>>();

	long device;
	long context;

	/**
	 * Records whether the shadow loop is running, so shadow_behavior reacts only to changes of
	 * state.
	 */
	boolean in_shadows = false;

	/**
	 * The constant order matches the effect list in group 2, so an ordinal equals that clip's
	 * position there.
	 */
	public enum SOUND_EFFECT {
		DESTROY_GATE, DESTROY_WALL, GATE, KEY, NEW_MAZE, NPC_POW, NPC_MOR, NPC_DRUG, MARK_WALL, SHUFFLE, GUI, GUI_CONFIRM,
		MORALE
	}

	public AudioMaster() {
		// init OpenAL
		String defaultDeviceName = alcGetString(0, ALC_DEFAULT_DEVICE_SPECIFIER);

		device = alcOpenDevice(defaultDeviceName);

		// An attribute list holding only the zero terminator, so no extra context attributes are
		// requested.
		int[] attributes = { 0 };
		context = alcCreateContext(device, attributes);
		alcMakeContextCurrent(context);

		// The context must be current and the AL capabilities created before any al call,
		// including the calls made by load_one_sound below.
		ALCCapabilities alcCapabilities = ALC.createCapabilities(device);
		AL.createCapabilities(alcCapabilities);

		buffered_sounds.add(new ArrayList<int[]>());
		// Voice clips, at positions 0 to 14.
		buffered_sounds.get(0).add(load_one_sound("voice/generic/vg_0"));
		buffered_sounds.get(0).add(load_one_sound("voice/generic/vg_1"));
		buffered_sounds.get(0).add(load_one_sound("voice/generic/vg_2"));
		buffered_sounds.get(0).add(load_one_sound("voice/lightbringer/vl_0"));
		buffered_sounds.get(0).add(load_one_sound("voice/lightbringer/vl_1"));
		buffered_sounds.get(0).add(load_one_sound("voice/lightbringer/vl_2"));
		buffered_sounds.get(0).add(load_one_sound("voice/lightbringer/vl_3"));
		buffered_sounds.get(0).add(load_one_sound("voice/destructor/vd_0"));
		buffered_sounds.get(0).add(load_one_sound("voice/destructor/vd_1"));
		buffered_sounds.get(0).add(load_one_sound("voice/destructor/vd_2"));
		buffered_sounds.get(0).add(load_one_sound("voice/destructor/vd_3"));
		buffered_sounds.get(0).add(load_one_sound("voice/destructor/vd_4"));
		buffered_sounds.get(0).add(load_one_sound("voice/glass cannon/vc_0"));
		buffered_sounds.get(0).add(load_one_sound("voice/glass cannon/vc_1"));
		buffered_sounds.get(0).add(load_one_sound("voice/v_death_breath"));

		buffered_sounds.add(new ArrayList<int[]>());
		// Music at position 0, which init_music sets to loop.
		buffered_sounds.get(1).add(load_one_sound("music/m_roc_song_1"));

		buffered_sounds.add(new ArrayList<int[]>());
		// Effects at positions 0 to 12.
		buffered_sounds.get(2).add(load_one_sound("effects/e_destroy_gate"));
		buffered_sounds.get(2).add(load_one_sound("effects/e_destroy_wall"));
		buffered_sounds.get(2).add(load_one_sound("effects/e_gate"));
		buffered_sounds.get(2).add(load_one_sound("effects/e_key"));
		buffered_sounds.get(2).add(load_one_sound("effects/e_new_maze"));
		buffered_sounds.get(2).add(load_one_sound("effects/e_npc_power"));
		buffered_sounds.get(2).add(load_one_sound("effects/e_npc_morale"));
		buffered_sounds.get(2).add(load_one_sound("effects/e_npc_drug"));
		buffered_sounds.get(2).add(load_one_sound("effects/e_mark_wall"));
		buffered_sounds.get(2).add(load_one_sound("effects/e_shuffle"));
		buffered_sounds.get(2).add(load_one_sound("effects/e_gui"));
		buffered_sounds.get(2).add(load_one_sound("effects/e_confirm"));
		buffered_sounds.get(2).add(load_one_sound("effects/e_morale"));

		buffered_sounds.add(new ArrayList<int[]>());
		buffered_sounds.get(3).add(load_one_sound("effects/e_shadows"));

		// Gains are applied only after every source exists.
		update_all_volume();
	}

	public void init_music() {
		// With looping set, the music repeats without end once it starts.
		alSourcei(buffered_sounds.get(1).get(0)[1], AL_LOOPING, AL_TRUE);
		alSourcePlay(buffered_sounds.get(1).get(0)[1]);
	}

	/**
	 * Entering shadows turns looping on and starts the loop. Leaving turns looping off, so the
	 * current pass ends on its own instead of being cut off. Repeated calls with the same state do
	 * nothing.
	 */
	public void shadow_behavior(boolean is_inverted) {
		if (in_shadows && is_inverted == false) {
			alSourcei(buffered_sounds.get(3).get(0)[1], AL_LOOPING, 0);
			in_shadows = false;
		} else if (in_shadows == false && is_inverted) {
			alSourcei(buffered_sounds.get(3).get(0)[1], AL_LOOPING, AL_TRUE);
			alSourcePlay(buffered_sounds.get(3).get(0)[1]);
			in_shadows = true;
		}
	}

	/**
	 * Decodes res/audio/<filename>.ogg to 16-bit samples with stb_vorbis and copies them into a
	 * new OpenAL buffer. It then frees the decoded memory and returns {buffer, source} with the
	 * buffer attached to the source.
	 */
	private int[] load_one_sound(String filename) {
		int buffer_pointer, source_pointer;

		int channels;
		int sampleRate;
		ShortBuffer rawAudioBuffer;

		try (MemoryStack stack = MemoryStack.stackPush()) {
			// Allocate space to store return information from the function
			IntBuffer channelsBuffer = stack.mallocInt(1);
			// The stack-allocated out values are read inside the block, because the stack frame is
			// freed when the block closes.
			IntBuffer sampleRateBuffer = stack.mallocInt(1);

			rawAudioBuffer = stb_vorbis_decode_filename("res/audio/" + filename + ".ogg", channelsBuffer,
					sampleRateBuffer);

			// Retreive the extra information that was stored in the buffers by the function
			channels = channelsBuffer.get(0);
			sampleRate = sampleRateBuffer.get(0);
		}

		// Find the correct OpenAL format
		int format = -1;
		// Only mono and stereo clips map to an OpenAL format.
		if (channels == 1) {
			format = AL_FORMAT_MONO16;
		} else if (channels == 2) {
			format = AL_FORMAT_STEREO16;
		}

		// Request space for the buffer
		buffer_pointer = alGenBuffers();

		// Send the data to OpenAL
		alBufferData(buffer_pointer, format, rawAudioBuffer, sampleRate);

		// Free the memory allocated by STB
		free(rawAudioBuffer);

		// Request a source
		source_pointer = alGenSources();
		// Attaching the buffer lets later calls play the clip by source id alone.
		alSourcei(source_pointer, AL_BUFFER, buffer_pointer);

		return new int[] { buffer_pointer, source_pointer };
	}

	/**
	 * type picks the group and pos picks the clip; an index outside either list throws
	 * IndexOutOfBoundsException. Each clip has one source, so playing a clip that is still playing
	 * restarts it.
	 */
	public void play_sound(int type, int pos) {
		alSourcePlay(buffered_sounds.get(type).get(pos)[1]);
	}

	public void update_all_volume() {
		// Example: volume_master 80 and volume_effect 50 give a gain of 0.8 * 50 / 100 = 0.4 for
		// groups 2 and 3. Gain is stored on each source, so this must run again after the Config
		// volumes change.
		float master = Config.volume_master / 100.0f;
		for (int i = 0; i < buffered_sounds.size(); i++) {
			float volume = 0.0f;
			switch (i) {
			case 0:
				volume = master * Config.volume_voice / 100.0f;
				break;
			case 1:
				volume = master * Config.volume_music / 100.0f;
				break;
			case 2, 3:
				volume = master * Config.volume_effect / 100.0f;
				break;
			}
			for (int[] j : buffered_sounds.get(i)) {
				alSourcef(j[1], AL_GAIN, volume);
			}
		}
	}

	public void clean_up() {
		for (ArrayList<int[]> l : buffered_sounds) {
			for (int[] i : l) {
				// Sources are deleted before their buffers, because OpenAL will not delete a
				// buffer that is still attached to a source.
				alDeleteSources(i[1]);
				alDeleteBuffers(i[0]);
			}
		}
		// The context is destroyed before its device is closed.
		alcDestroyContext(context);
		alcCloseDevice(device);
	}

}
