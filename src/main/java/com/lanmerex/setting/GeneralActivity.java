package com.lanmerex.setting;

import com.lanmerex.general.GeneralFragment;

/**
 * The general settings as the settings open them: the same screen as GeneralFragment.
 */
public class GeneralActivity extends GeneralFragment {
}
