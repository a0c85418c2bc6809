/*
 * Builds a lookup table, once at class load, that turns an Android key code into the scan code
 * stored at that index, with 0 where no code is assigned.
 */
package ni.android.util;

import android.view.KeyEvent;

/**
 * Maps Android key codes to keyboard scan codes.
 */
public class Keys {

	/**
	 * Indexed directly by key code, so valid indices are 0 to 254; a key code of 255 or more, or a
	 * negative one, throws ArrayIndexOutOfBoundsException when used as an index.
	 */
	public static final int mVKMap[] = new int[255];
	
	static
    {
    	 // Sets every entry to 0 before the assignments below, so any key code not listed
    	 // afterwards reads as 0.
    	 for (int i=0; i<255; i++)
    		 mVKMap[i] = 0;

    	 // Several key codes share one value: DEL and BACK both give 14, ENTER and DPAD_CENTER
    	 // both give 28, and MENU gives 2, the same as KEYCODE_1.
    	 mVKMap[KeyEvent.KEYCODE_DEL] = 14;
    	 mVKMap[KeyEvent.KEYCODE_MENU] = 2;
    	 mVKMap[KeyEvent.KEYCODE_TAB] = 15;
    	 mVKMap[KeyEvent.KEYCODE_ENTER] = 28;
    	 mVKMap[KeyEvent.KEYCODE_DPAD_CENTER] = 28;
    	 mVKMap[KeyEvent.KEYCODE_BACK] = 14;
    	 mVKMap[KeyEvent.KEYCODE_SPACE] = 57;
    	 mVKMap[KeyEvent.KEYCODE_APOSTROPHE] = 40;
    	 mVKMap[KeyEvent.KEYCODE_COMMA] = 51;
    	 mVKMap[KeyEvent.KEYCODE_MINUS] = 12;
    	 mVKMap[KeyEvent.KEYCODE_PERIOD] = 52;
    	 mVKMap[KeyEvent.KEYCODE_SLASH] = 53;

    	 mVKMap[KeyEvent.KEYCODE_0] = 11;
    	 mVKMap[KeyEvent.KEYCODE_1] = 2;
    	 mVKMap[KeyEvent.KEYCODE_2] = 3;
    	 mVKMap[KeyEvent.KEYCODE_3] = 4;
    	 mVKMap[KeyEvent.KEYCODE_4] = 5;
    	 mVKMap[KeyEvent.KEYCODE_5] = 6;
    	 mVKMap[KeyEvent.KEYCODE_6] = 7;
    	 mVKMap[KeyEvent.KEYCODE_7] = 8;
    	 mVKMap[KeyEvent.KEYCODE_8] = 9;
    	 mVKMap[KeyEvent.KEYCODE_9] = 10;

    	 mVKMap[KeyEvent.KEYCODE_SEMICOLON] = 39;
    	 mVKMap[KeyEvent.KEYCODE_EQUALS] = 13;
    	 mVKMap[KeyEvent.KEYCODE_LEFT_BRACKET] = 26;
    	 mVKMap[KeyEvent.KEYCODE_BACKSLASH] = 43;
    	 mVKMap[KeyEvent.KEYCODE_RIGHT_BRACKET] = 27;
    	 mVKMap[KeyEvent.KEYCODE_GRAVE] = 41;

    	 mVKMap[KeyEvent.KEYCODE_A] = 30;
    	 mVKMap[KeyEvent.KEYCODE_B] = 48;
    	 mVKMap[KeyEvent.KEYCODE_C] = 46;
    	 mVKMap[KeyEvent.KEYCODE_D] = 32;
    	 mVKMap[KeyEvent.KEYCODE_E] = 18;
    	 mVKMap[KeyEvent.KEYCODE_F] = 33;
    	 mVKMap[KeyEvent.KEYCODE_G] = 34;
    	 mVKMap[KeyEvent.KEYCODE_H] = 35;
    	 mVKMap[KeyEvent.KEYCODE_I] = 23;
    	 mVKMap[KeyEvent.KEYCODE_J] = 36;
    	 mVKMap[KeyEvent.KEYCODE_K] = 37;
    	 mVKMap[KeyEvent.KEYCODE_L] = 38;
    	 mVKMap[KeyEvent.KEYCODE_M] = 50;
    	 mVKMap[KeyEvent.KEYCODE_N] = 49;
    	 mVKMap[KeyEvent.KEYCODE_O] = 24;
    	 mVKMap[KeyEvent.KEYCODE_P] = 25;
    	 mVKMap[KeyEvent.KEYCODE_Q] = 16;
    	 mVKMap[KeyEvent.KEYCODE_R] = 19;
    	 mVKMap[KeyEvent.KEYCODE_S] = 31;
    	 mVKMap[KeyEvent.KEYCODE_T] = 20;
    	 mVKMap[KeyEvent.KEYCODE_U] = 22;
    	 mVKMap[KeyEvent.KEYCODE_V] = 47;
    	 mVKMap[KeyEvent.KEYCODE_W] = 17;
    	 mVKMap[KeyEvent.KEYCODE_X] = 45;
    	 mVKMap[KeyEvent.KEYCODE_Y] = 21;
    	 mVKMap[KeyEvent.KEYCODE_Z] = 44;

    	 mVKMap[KeyEvent.KEYCODE_DPAD_UP] = 200;
    	 mVKMap[KeyEvent.KEYCODE_DPAD_DOWN] = 208;
    	 mVKMap[KeyEvent.KEYCODE_DPAD_RIGHT] = 205;
    	 mVKMap[KeyEvent.KEYCODE_DPAD_LEFT] = 203;
    	 mVKMap[254] = 199;

    	 // Left and right variants get different values: SHIFT_LEFT 42 versus SHIFT_RIGHT 54, and
    	 // ALT_LEFT 56 versus ALT_RIGHT 184.
    	 mVKMap[KeyEvent.KEYCODE_SHIFT_LEFT] = 42;
    	 mVKMap[KeyEvent.KEYCODE_SHIFT_RIGHT] = 54;
    	 mVKMap[KeyEvent.KEYCODE_ALT_RIGHT] = 184;
    	 mVKMap[KeyEvent.KEYCODE_ALT_LEFT] = 56;
 }
}
