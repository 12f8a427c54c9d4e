package dat.sdk;

public final class R {
  private R() {}

  public static final class id {
    public static final int first_container = 2131362396;

    public static final int instream_ad_view = 2131362541;

    public static final int player_view_instream = 2131363286;

    public static final int progress_bar = 2131363310;

    public static final int second_container = 2131363392;

    public static final int stub_container = 2131363528;

    public static final int video_container = 2131363724;

    private id() {}
  }

  public static final class layout {
    public static final int fragment_yandex_instream = 2131558709;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 2131951685;

    public static final int first = 2131952099;

    public static final int second = 2131952548;

    private string() {}
  }
}
