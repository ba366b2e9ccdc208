package com.selrizo.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.mkprofessional.app";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "mk";

  public static final int VERSION_CODE = 2022011001;

  public static final String VERSION_NAME = "1.0.1";

  public static final String volume_html = "Volume_w_THX.html";

  public static final Boolean isCrashlyticsEnabled = true;

  public static final Boolean enableEula = false;

  public static final Boolean supportsThx = true;
}
