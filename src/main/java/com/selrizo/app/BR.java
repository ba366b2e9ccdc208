/*
 * Holds public integer constants, one per name, numbered consecutively from 0 to 23 so that each
 * name maps to a distinct int; there are no methods or instance state.
 */
package com.selrizo.app;

public class BR {
  /**
   * Zero is taken by _all, so the named entries start at 1; a new name needs the next unused
   * value, 24, to keep every value unique.
   */
  public static final int _all = 0;

  public static final int helpVM = 1;

  public static final int legalVM = 2;

  public static final int audioSweepVM = 3;

  public static final int AutoEqVM = 4;

  public static final int subwooferVM = 5;

  public static final int splashVM = 6;

  public static final int stateFile = 7;

  public static final int portTuningVM = 8;

  public static final int crossOverVM = 9;

  public static final int inputSelectionVM = 10;

  public static final int SettingsVM = 11;

  public static final int phaseVM = 12;

  public static final int aboutVM = 13;

  public static final int powerControlVM = 14;

  public static final int manualEQVM = 15;

  public static final int delayVM = 16;

  public static final int savedListVM = 17;

  public static final int scanningDeviceModel = 18;

  public static final int supportVM = 19;

  public static final int HelpActivityVM = 20;

  public static final int viewModel = 21;

  public static final int volumeVM = 22;

  public static final int mainActivityVM = 23;
}
