package com.jallenia.weather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csxc.safeweather.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityAboutBindingImpl;
import unnamed.ActivityAddCityBindingImpl;
import unnamed.ActivityAirQualityBindingImpl;
import unnamed.ActivityCompairCityBindingImpl;
import unnamed.ActivityCompassBindingImpl;
import unnamed.ActivityEditCityBindingImpl;
import unnamed.ActivityFortyWeatherBindingImpl;
import unnamed.ActivityFrondBindingImpl;
import unnamed.ActivityFrontSplashBindingImpl;
import unnamed.ActivityIdiomBindingImpl;
import unnamed.ActivityJiemengBindingImpl;
import unnamed.ActivityJiemengDetailBindingImpl;
import unnamed.ActivityJiemengGroupBindingImpl;
import unnamed.ActivityJiemengSearchBindingImpl;
import unnamed.ActivityLifeDetailBindingImpl;
import unnamed.ActivityLoginBindBindingImpl;
import unnamed.ActivityLoginOneKeyBindingImpl;
import unnamed.ActivityLoginVerifyBindingImpl;
import unnamed.ActivityLoginWxBindingImpl;
import unnamed.ActivityLuckyBindingImpl;
import unnamed.ActivityLunarBindingImpl;
import unnamed.ActivityMainBindingImpl;
import unnamed.ActivityNewFeedbackBindingImpl;
import unnamed.ActivityNewLunarBindingImpl;
import unnamed.ActivityPrizeDetailBindingImpl;
import unnamed.ActivityQualityDetailBindingImpl;
import unnamed.ActivityRemoveRedBindingImpl;
import unnamed.ActivitySecondaryCityBindingImpl;
import unnamed.ActivityShareBindingImpl;
import unnamed.ActivityShouldAvoidDetailsBindingImpl;
import unnamed.ActivitySmartLotBindingImpl;
import unnamed.ActivitySplashBindingImpl;
import unnamed.ActivityTabooBindingImpl;
import unnamed.ActivityTimeAvoidDetailsBindingImpl;
import unnamed.ActivityTodayInHistoryBindingImpl;
import unnamed.ActivityVipInfoBindingImpl;
import unnamed.ActivityWeatherDetailBindingImpl;
import unnamed.ActivityWeatherLineBindingImpl;
import unnamed.ActivityWeatherWarningBindingImpl;
import unnamed.ActivityWebviewBindingImpl;
import unnamed.ActivityWelfareCenterBindingImpl;
import unnamed.ActivityWithdrawBindingImpl;
import unnamed.ActivityWrapperBindingImpl;
import unnamed.ActivityWrapperVideoBindingImpl;
import unnamed.DialogAgreementStrictModeBindingImpl;
import unnamed.DialogGuideWithdrawalTimeBindingImpl;
import unnamed.DialogSplashLoginFailBindingImpl;
import unnamed.DialogWelfareSuccessBindingImpl;
import unnamed.DialogYinsiNewBindingImpl;
import unnamed.FooterEditWeatherBindingImpl;
import unnamed.FragmentAboutBindingImpl;
import unnamed.FragmentAirQualityBindingImpl;
import unnamed.FragmentCalendarBindingImpl;
import unnamed.FragmentCityCenterBindingImpl;
import unnamed.FragmentHomeContainerBindingImpl;
import unnamed.FragmentLuckyBindingImpl;
import unnamed.FragmentNewWeatherBindingImpl;
import unnamed.FragmentTaskCenterBindingImpl;
import unnamed.FragmentToolBindingImpl;
import unnamed.FragmentWeatherLineBindingImpl;
import unnamed.IncludeCalendarDateBindingImpl;
import unnamed.IncludeCalendarHeaderBindingImpl;
import unnamed.IncludeCalendarLunarBindingImpl;
import unnamed.IncludeJiemengBottomBindingImpl;
import unnamed.IncludeJiemengClassTitleBindingImpl;
import unnamed.IncludeJiemengSearchInputBindingImpl;
import unnamed.IncludeSplashLayoutLoadingBindingImpl;
import unnamed.ItemAgreementBindingImpl;
import unnamed.ItemJiemengAllGroupBindingImpl;
import unnamed.ItemJiemengGroupBindingImpl;
import unnamed.ItemJiemengGroupKeywordBindingImpl;
import unnamed.ItemJiemengSearchKeywordBindingImpl;
import unnamed.ItemWeatherFortyWeatherBindingImpl;
import unnamed.ItemWeatherNewsBindingImpl;
import unnamed.WeatgerDetailAirQualityBindingImpl;
import unnamed.WidgetAirQualityBindingImpl;
import unnamed.WidgetLifeQualityBindingImpl;

/**
 * Maps this module's data-binding layouts to their binding classes, both by R.layout id and by
 * root-view tag. All state is static tables that are filled once in static initializers and only
 * read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 77 with no gaps, and 0 is reserved for "unknown layout". The value
   * also picks the dispatch method, because getDataBinder splits on 50 alone: ids 1 to 50 need a
   * case in internalGetViewDataBinding0 and ids 51 to 77 a case in internalGetViewDataBinding1. A
   * case placed in the wrong method is never reached, and the call returns null. Adding a layout
   * takes four matching edits: a constant here, a put in the static block, a case in the right
   * method, and a key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDCITY = 2;

  private static final int LAYOUT_ACTIVITYAIRQUALITY = 3;

  private static final int LAYOUT_ACTIVITYCOMPAIRCITY = 4;

  private static final int LAYOUT_ACTIVITYCOMPASS = 5;

  private static final int LAYOUT_ACTIVITYEDITCITY = 6;

  private static final int LAYOUT_ACTIVITYFORTYWEATHER = 7;

  private static final int LAYOUT_ACTIVITYFROND = 8;

  private static final int LAYOUT_ACTIVITYFRONTSPLASH = 9;

  private static final int LAYOUT_ACTIVITYIDIOM = 10;

  private static final int LAYOUT_ACTIVITYJIEMENG = 11;

  private static final int LAYOUT_ACTIVITYJIEMENGDETAIL = 12;

  private static final int LAYOUT_ACTIVITYJIEMENGGROUP = 13;

  private static final int LAYOUT_ACTIVITYJIEMENGSEARCH = 14;

  private static final int LAYOUT_ACTIVITYLIFEDETAIL = 15;

  private static final int LAYOUT_ACTIVITYLOGINBIND = 16;

  private static final int LAYOUT_ACTIVITYLOGINONEKEY = 17;

  private static final int LAYOUT_ACTIVITYLOGINVERIFY = 18;

  private static final int LAYOUT_ACTIVITYLOGINWX = 19;

  private static final int LAYOUT_ACTIVITYLUCKY = 20;

  private static final int LAYOUT_ACTIVITYLUNAR = 21;

  private static final int LAYOUT_ACTIVITYMAIN = 22;

  private static final int LAYOUT_ACTIVITYNEWFEEDBACK = 23;

  private static final int LAYOUT_ACTIVITYNEWLUNAR = 24;

  private static final int LAYOUT_ACTIVITYPRIZEDETAIL = 25;

  private static final int LAYOUT_ACTIVITYQUALITYDETAIL = 26;

  private static final int LAYOUT_ACTIVITYREMOVERED = 27;

  private static final int LAYOUT_ACTIVITYSECONDARYCITY = 28;

  private static final int LAYOUT_ACTIVITYSHARE = 29;

  private static final int LAYOUT_ACTIVITYSHOULDAVOIDDETAILS = 30;

  private static final int LAYOUT_ACTIVITYSMARTLOT = 31;

  private static final int LAYOUT_ACTIVITYSPLASH = 32;

  private static final int LAYOUT_ACTIVITYTABOO = 33;

  private static final int LAYOUT_ACTIVITYTIMEAVOIDDETAILS = 34;

  private static final int LAYOUT_ACTIVITYTODAYINHISTORY = 35;

  private static final int LAYOUT_ACTIVITYVIPINFO = 36;

  private static final int LAYOUT_ACTIVITYWEATHERDETAIL = 37;

  private static final int LAYOUT_ACTIVITYWEATHERLINE = 38;

  private static final int LAYOUT_ACTIVITYWEATHERWARNING = 39;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 40;

  private static final int LAYOUT_ACTIVITYWELFARECENTER = 41;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 42;

  private static final int LAYOUT_ACTIVITYWRAPPER = 43;

  private static final int LAYOUT_ACTIVITYWRAPPERVIDEO = 44;

  private static final int LAYOUT_DIALOGAGREEMENTSTRICTMODE = 45;

  private static final int LAYOUT_DIALOGGUIDEWITHDRAWALTIME = 46;

  private static final int LAYOUT_DIALOGSPLASHLOGINFAIL = 47;

  private static final int LAYOUT_DIALOGWELFARESUCCESS = 48;

  private static final int LAYOUT_DIALOGYINSINEW = 49;

  private static final int LAYOUT_FOOTEREDITWEATHER = 50;

  private static final int LAYOUT_FRAGMENTABOUT = 51;

  private static final int LAYOUT_FRAGMENTAIRQUALITY = 52;

  private static final int LAYOUT_FRAGMENTCALENDAR = 53;

  private static final int LAYOUT_FRAGMENTCITYCENTER = 54;

  private static final int LAYOUT_FRAGMENTHOMECONTAINER = 55;

  private static final int LAYOUT_FRAGMENTLUCKY = 56;

  private static final int LAYOUT_FRAGMENTNEWWEATHER = 57;

  private static final int LAYOUT_FRAGMENTTASKCENTER = 58;

  private static final int LAYOUT_FRAGMENTTOOL = 59;

  private static final int LAYOUT_FRAGMENTWEATHERLINE = 60;

  private static final int LAYOUT_INCLUDECALENDARDATE = 61;

  private static final int LAYOUT_INCLUDECALENDARHEADER = 62;

  private static final int LAYOUT_INCLUDECALENDARLUNAR = 63;

  private static final int LAYOUT_INCLUDEJIEMENGBOTTOM = 64;

  private static final int LAYOUT_INCLUDEJIEMENGCLASSTITLE = 65;

  private static final int LAYOUT_INCLUDEJIEMENGSEARCHINPUT = 66;

  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 67;

  private static final int LAYOUT_ITEMAGREEMENT = 68;

  private static final int LAYOUT_ITEMJIEMENGALLGROUP = 69;

  private static final int LAYOUT_ITEMJIEMENGGROUP = 70;

  private static final int LAYOUT_ITEMJIEMENGGROUPKEYWORD = 71;

  private static final int LAYOUT_ITEMJIEMENGSEARCHKEYWORD = 72;

  private static final int LAYOUT_ITEMWEATHERFORTYWEATHER = 73;

  private static final int LAYOUT_ITEMWEATHERNEWS = 74;

  private static final int LAYOUT_WEATGERDETAILAIRQUALITY = 75;

  private static final int LAYOUT_WIDGETAIRQUALITY = 76;

  private static final int LAYOUT_WIDGETLIFEQUALITY = 77;

  /**
   * Maps R.layout resource ids, which are large and not contiguous, to the dense internal ids 1 to
   * 77 that the switches use. SparseIntArray.get returns 0 for an absent key, so 0 must never be
   * an internal id, and callers treat only values above 0 as known layouts. The initial capacity
   * of 77 equals the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // Each R.layout id must be put only once, because a second put with the same key would replace
    // the earlier internal id. The order of the puts does not change any lookup result.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_city, LAYOUT_ACTIVITYADDCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_quality, LAYOUT_ACTIVITYAIRQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compair_city, LAYOUT_ACTIVITYCOMPAIRCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compass, LAYOUT_ACTIVITYCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_city, LAYOUT_ACTIVITYEDITCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forty_weather, LAYOUT_ACTIVITYFORTYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_frond, LAYOUT_ACTIVITYFROND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_front_splash, LAYOUT_ACTIVITYFRONTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idiom, LAYOUT_ACTIVITYIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiemeng, LAYOUT_ACTIVITYJIEMENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiemeng_detail, LAYOUT_ACTIVITYJIEMENGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiemeng_group, LAYOUT_ACTIVITYJIEMENGGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiemeng_search, LAYOUT_ACTIVITYJIEMENGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_life_detail, LAYOUT_ACTIVITYLIFEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_bind, LAYOUT_ACTIVITYLOGINBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_one_key, LAYOUT_ACTIVITYLOGINONEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_verify, LAYOUT_ACTIVITYLOGINVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_wx, LAYOUT_ACTIVITYLOGINWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lucky, LAYOUT_ACTIVITYLUCKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lunar, LAYOUT_ACTIVITYLUNAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_feedback, LAYOUT_ACTIVITYNEWFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_lunar, LAYOUT_ACTIVITYNEWLUNAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prize_detail, LAYOUT_ACTIVITYPRIZEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quality_detail, LAYOUT_ACTIVITYQUALITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remove_red, LAYOUT_ACTIVITYREMOVERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secondary_city, LAYOUT_ACTIVITYSECONDARYCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_should_avoid_details, LAYOUT_ACTIVITYSHOULDAVOIDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_lot, LAYOUT_ACTIVITYSMARTLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_taboo, LAYOUT_ACTIVITYTABOO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_avoid_details, LAYOUT_ACTIVITYTIMEAVOIDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_in_history, LAYOUT_ACTIVITYTODAYINHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_info, LAYOUT_ACTIVITYVIPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather_detail, LAYOUT_ACTIVITYWEATHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather_line, LAYOUT_ACTIVITYWEATHERLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather_warning, LAYOUT_ACTIVITYWEATHERWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welfare_center, LAYOUT_ACTIVITYWELFARECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wrapper, LAYOUT_ACTIVITYWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wrapper_video, LAYOUT_ACTIVITYWRAPPERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement_strict_mode, LAYOUT_DIALOGAGREEMENTSTRICTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide_withdrawal_time, LAYOUT_DIALOGGUIDEWITHDRAWALTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_splash_login_fail, LAYOUT_DIALOGSPLASHLOGINFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welfare_success, LAYOUT_DIALOGWELFARESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yinsi_new, LAYOUT_DIALOGYINSINEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_edit_weather, LAYOUT_FOOTEREDITWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_air_quality, LAYOUT_FRAGMENTAIRQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city_center, LAYOUT_FRAGMENTCITYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_container, LAYOUT_FRAGMENTHOMECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lucky, LAYOUT_FRAGMENTLUCKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_weather, LAYOUT_FRAGMENTNEWWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_center, LAYOUT_FRAGMENTTASKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool, LAYOUT_FRAGMENTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_line, LAYOUT_FRAGMENTWEATHERLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_calendar_date, LAYOUT_INCLUDECALENDARDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_calendar_header, LAYOUT_INCLUDECALENDARHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_calendar_lunar, LAYOUT_INCLUDECALENDARLUNAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_jiemeng_bottom, LAYOUT_INCLUDEJIEMENGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_jiemeng_class_title, LAYOUT_INCLUDEJIEMENGCLASSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_jiemeng_search_input, LAYOUT_INCLUDEJIEMENGSEARCHINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agreement, LAYOUT_ITEMAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jiemeng_all_group, LAYOUT_ITEMJIEMENGALLGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jiemeng_group, LAYOUT_ITEMJIEMENGGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jiemeng_group_keyword, LAYOUT_ITEMJIEMENGGROUPKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jiemeng_search_keyword, LAYOUT_ITEMJIEMENGSEARCHKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_forty_weather, LAYOUT_ITEMWEATHERFORTYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_news, LAYOUT_ITEMWEATHERNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weatger_detail_air_quality, LAYOUT_WEATGERDETAILAIRQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_air_quality, LAYOUT_WIDGETAIRQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_life_quality, LAYOUT_WIDGETLIFEQUALITY);
  }

  /**
   * Returns the mappers of the library modules whose layouts may also need bindings: the
   * base-adapters mapper and the com.chad.library mapper. A new list is built on every call, so a
   * caller that changes it does not affect later calls. The capacity of 2 matches the two entries
   * added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Does the reverse of the tag check: it turns a root-view tag into its R.layout id. Matching is
   * exact. For example, "layout/activity_main_0" gives R.layout.activity_main, while
   * "layout/activity_main" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value as an unknown tag, so callers need only one
    // check.
    if (tag == null) {
      return 0;
    }
    // The Integer is null when the tag is not a key in the table.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null before unboxing is required, because unboxing a missing entry would throw
    // NullPointerException. Unknown tags therefore give 0, never an exception.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only binding id 0 is known to this module, and it maps to "_all". SparseArray.get returns null
   * for any other id, and that null is passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Overload that takes several root views. A null or empty array returns null before any lookup.
   * Only views[0] is checked for a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check must stay ahead of views[0]; without it, an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout whose first view has no tag throws
      // RuntimeException, not returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds the binding for internal ids 1 to 50: the activity_, dialog_ and footer_ layouts. Each
   * case checks the tag before constructing, so a binding is created only for a view whose tag
   * names that exact layout. Any other tag throws IllegalArgumentException.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases must cover exactly 1 to 50. An id in that range with no case here falls through to
    // the null return below.
    switch(internalId) {
      case LAYOUT_ACTIVITYABOUT: {
        // Calling equals on the literal, with the tag as the argument, also copes with a tag that
        // is not a String: equals returns false and control falls through to the throw. This holds
        // for every case in both methods. Only this exact string is accepted, suffix included.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // Reached when the layout id and the root view's tag disagree. For example, layoutId
        // R.layout.activity_about (internal id 1) with a view tagged "layout/activity_main_0"
        // throws here. The message names the expected layout and quotes the tag received.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYADDCITY: {
        if ("layout/activity_add_city_0".equals(tag)) {
          return new ActivityAddCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_city is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAIRQUALITY: {
        if ("layout/activity_air_quality_0".equals(tag)) {
          return new ActivityAirQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_air_quality is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCOMPAIRCITY: {
        if ("layout/activity_compair_city_0".equals(tag)) {
          return new ActivityCompairCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compair_city is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCOMPASS: {
        if ("layout/activity_compass_0".equals(tag)) {
          return new ActivityCompassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compass is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYEDITCITY: {
        if ("layout/activity_edit_city_0".equals(tag)) {
          return new ActivityEditCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_city is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFORTYWEATHER: {
        if ("layout/activity_forty_weather_0".equals(tag)) {
          return new ActivityFortyWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forty_weather is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFROND: {
        if ("layout/activity_frond_0".equals(tag)) {
          return new ActivityFrondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_frond is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFRONTSPLASH: {
        if ("layout/activity_front_splash_0".equals(tag)) {
          return new ActivityFrontSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_front_splash is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYIDIOM: {
        if ("layout/activity_idiom_0".equals(tag)) {
          return new ActivityIdiomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_idiom is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYJIEMENG: {
        if ("layout/activity_jiemeng_0".equals(tag)) {
          return new ActivityJiemengBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiemeng is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYJIEMENGDETAIL: {
        if ("layout/activity_jiemeng_detail_0".equals(tag)) {
          return new ActivityJiemengDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiemeng_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYJIEMENGGROUP: {
        if ("layout/activity_jiemeng_group_0".equals(tag)) {
          return new ActivityJiemengGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiemeng_group is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYJIEMENGSEARCH: {
        if ("layout/activity_jiemeng_search_0".equals(tag)) {
          return new ActivityJiemengSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiemeng_search is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLIFEDETAIL: {
        if ("layout/activity_life_detail_0".equals(tag)) {
          return new ActivityLifeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_life_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLOGINBIND: {
        if ("layout/activity_login_bind_0".equals(tag)) {
          return new ActivityLoginBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_bind is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLOGINONEKEY: {
        if ("layout/activity_login_one_key_0".equals(tag)) {
          return new ActivityLoginOneKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_one_key is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLOGINVERIFY: {
        if ("layout/activity_login_verify_0".equals(tag)) {
          return new ActivityLoginVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_verify is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLOGINWX: {
        if ("layout/activity_login_wx_0".equals(tag)) {
          return new ActivityLoginWxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_wx is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLUCKY: {
        if ("layout/activity_lucky_0".equals(tag)) {
          return new ActivityLuckyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lucky is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLUNAR: {
        if ("layout/activity_lunar_0".equals(tag)) {
          return new ActivityLunarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lunar is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNEWFEEDBACK: {
        if ("layout/activity_new_feedback_0".equals(tag)) {
          return new ActivityNewFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_feedback is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNEWLUNAR: {
        if ("layout/activity_new_lunar_0".equals(tag)) {
          return new ActivityNewLunarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_lunar is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRIZEDETAIL: {
        if ("layout/activity_prize_detail_0".equals(tag)) {
          return new ActivityPrizeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prize_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYQUALITYDETAIL: {
        if ("layout/activity_quality_detail_0".equals(tag)) {
          return new ActivityQualityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quality_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYREMOVERED: {
        if ("layout/activity_remove_red_0".equals(tag)) {
          return new ActivityRemoveRedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remove_red is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSECONDARYCITY: {
        if ("layout/activity_secondary_city_0".equals(tag)) {
          return new ActivitySecondaryCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secondary_city is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSHARE: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSHOULDAVOIDDETAILS: {
        if ("layout/activity_should_avoid_details_0".equals(tag)) {
          return new ActivityShouldAvoidDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_should_avoid_details is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSMARTLOT: {
        if ("layout/activity_smart_lot_0".equals(tag)) {
          return new ActivitySmartLotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_lot is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTABOO: {
        if ("layout/activity_taboo_0".equals(tag)) {
          return new ActivityTabooBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_taboo is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTIMEAVOIDDETAILS: {
        if ("layout/activity_time_avoid_details_0".equals(tag)) {
          return new ActivityTimeAvoidDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_avoid_details is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTODAYINHISTORY: {
        if ("layout/activity_today_in_history_0".equals(tag)) {
          return new ActivityTodayInHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_today_in_history is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYVIPINFO: {
        if ("layout/activity_vip_info_0".equals(tag)) {
          return new ActivityVipInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_info is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWEATHERDETAIL: {
        if ("layout/activity_weather_detail_0".equals(tag)) {
          return new ActivityWeatherDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWEATHERLINE: {
        if ("layout/activity_weather_line_0".equals(tag)) {
          return new ActivityWeatherLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_line is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWEATHERWARNING: {
        if ("layout/activity_weather_warning_0".equals(tag)) {
          return new ActivityWeatherWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_warning is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWELFARECENTER: {
        if ("layout/activity_welfare_center_0".equals(tag)) {
          return new ActivityWelfareCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welfare_center is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWITHDRAW: {
        if ("layout/activity_withdraw_0".equals(tag)) {
          return new ActivityWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWRAPPER: {
        if ("layout/activity_wrapper_0".equals(tag)) {
          return new ActivityWrapperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wrapper is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWRAPPERVIDEO: {
        if ("layout/activity_wrapper_video_0".equals(tag)) {
          return new ActivityWrapperVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wrapper_video is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGAGREEMENTSTRICTMODE: {
        if ("layout/dialog_agreement_strict_mode_0".equals(tag)) {
          return new DialogAgreementStrictModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agreement_strict_mode is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGGUIDEWITHDRAWALTIME: {
        if ("layout/dialog_guide_withdrawal_time_0".equals(tag)) {
          return new DialogGuideWithdrawalTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guide_withdrawal_time is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSPLASHLOGINFAIL: {
        if ("layout/dialog_splash_login_fail_0".equals(tag)) {
          return new DialogSplashLoginFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_splash_login_fail is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGWELFARESUCCESS: {
        if ("layout/dialog_welfare_success_0".equals(tag)) {
          return new DialogWelfareSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_welfare_success is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGYINSINEW: {
        if ("layout/dialog_yinsi_new_0".equals(tag)) {
          return new DialogYinsiNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_yinsi_new is invalid. Received: " + tag);
      }
      case LAYOUT_FOOTEREDITWEATHER: {
        if ("layout/footer_edit_weather_0".equals(tag)) {
          return new FooterEditWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_edit_weather is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case above. getDataBinder passes only ids 1 to 50 here, so
    // this is a guard, not a normal result.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for internal ids 51 to 77: the fragment_,
   * include_, item_ and widget_ layouts plus weatger_detail_air_quality. A tag mismatch throws
   * IllegalArgumentException before any binding is constructed.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases must cover exactly 51 to 77, matching the upper half of the split in
    // getDataBinder.
    switch(internalId) {
      case LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAIRQUALITY: {
        if ("layout/fragment_air_quality_0".equals(tag)) {
          return new FragmentAirQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_air_quality is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCALENDAR: {
        if ("layout/fragment_calendar_0".equals(tag)) {
          return new FragmentCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCITYCENTER: {
        if ("layout/fragment_city_center_0".equals(tag)) {
          return new FragmentCityCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_city_center is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMECONTAINER: {
        if ("layout/fragment_home_container_0".equals(tag)) {
          return new FragmentHomeContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_container is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLUCKY: {
        if ("layout/fragment_lucky_0".equals(tag)) {
          return new FragmentLuckyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lucky is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTNEWWEATHER: {
        if ("layout/fragment_new_weather_0".equals(tag)) {
          return new FragmentNewWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_weather is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTASKCENTER: {
        if ("layout/fragment_task_center_0".equals(tag)) {
          return new FragmentTaskCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_center is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTOOL: {
        if ("layout/fragment_tool_0".equals(tag)) {
          return new FragmentToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTWEATHERLINE: {
        if ("layout/fragment_weather_line_0".equals(tag)) {
          return new FragmentWeatherLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weather_line is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDECALENDARDATE: {
        if ("layout/include_calendar_date_0".equals(tag)) {
          return new IncludeCalendarDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_calendar_date is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDECALENDARHEADER: {
        if ("layout/include_calendar_header_0".equals(tag)) {
          return new IncludeCalendarHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_calendar_header is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDECALENDARLUNAR: {
        if ("layout/include_calendar_lunar_0".equals(tag)) {
          return new IncludeCalendarLunarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_calendar_lunar is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDEJIEMENGBOTTOM: {
        if ("layout/include_jiemeng_bottom_0".equals(tag)) {
          return new IncludeJiemengBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_jiemeng_bottom is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDEJIEMENGCLASSTITLE: {
        if ("layout/include_jiemeng_class_title_0".equals(tag)) {
          return new IncludeJiemengClassTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_jiemeng_class_title is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDEJIEMENGSEARCHINPUT: {
        if ("layout/include_jiemeng_search_input_0".equals(tag)) {
          return new IncludeJiemengSearchInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_jiemeng_search_input is invalid. Received: " + tag);
      }
      case LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
        if ("layout/include_splash_layout_loading_0".equals(tag)) {
          return new IncludeSplashLayoutLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMAGREEMENT: {
        if ("layout/item_agreement_0".equals(tag)) {
          return new ItemAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMJIEMENGALLGROUP: {
        if ("layout/item_jiemeng_all_group_0".equals(tag)) {
          return new ItemJiemengAllGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jiemeng_all_group is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMJIEMENGGROUP: {
        if ("layout/item_jiemeng_group_0".equals(tag)) {
          return new ItemJiemengGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jiemeng_group is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMJIEMENGGROUPKEYWORD: {
        if ("layout/item_jiemeng_group_keyword_0".equals(tag)) {
          return new ItemJiemengGroupKeywordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jiemeng_group_keyword is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMJIEMENGSEARCHKEYWORD: {
        if ("layout/item_jiemeng_search_keyword_0".equals(tag)) {
          return new ItemJiemengSearchKeywordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jiemeng_search_keyword is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMWEATHERFORTYWEATHER: {
        if ("layout/item_weather_forty_weather_0".equals(tag)) {
          return new ItemWeatherFortyWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_forty_weather is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMWEATHERNEWS: {
        if ("layout/item_weather_news_0".equals(tag)) {
          return new ItemWeatherNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_news is invalid. Received: " + tag);
      }
      case LAYOUT_WEATGERDETAILAIRQUALITY: {
        if ("layout/weatger_detail_air_quality_0".equals(tag)) {
          return new WeatgerDetailAirQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weatger_detail_air_quality is invalid. Received: " + tag);
      }
      case LAYOUT_WIDGETAIRQUALITY: {
        if ("layout/widget_air_quality_0".equals(tag)) {
          return new WidgetAirQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_air_quality is invalid. Received: " + tag);
      }
      case LAYOUT_WIDGETLIFEQUALITY: {
        if ("layout/widget_life_quality_0".equals(tag)) {
          return new WidgetLifeQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_life_quality is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case above. getDataBinder passes only ids 51 to 77 here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_tool maps to 59. The view must carry the tag
    // "layout/fragment_tool_0". Since 59 is above 50, the call goes to
    // internalGetViewDataBinding1, which returns a new FragmentToolBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout id is not in this mapper's table, and the method returns null
    // without reading the view's tag.
    if(localizedLayoutId > 0) {
      // The root view's tag is what confirms the view was inflated from the expected layout. It is
      // read only after the id is known to belong here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a null result. It fails here,
      // before any binding object is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Ids 1-50 and 51-77 are handled by separate methods
      return (localizedLayoutId <= 50
          ? internalGetViewDataBinding0(component, view, localizedLayoutId, tag)
          : internalGetViewDataBinding1(component, view, localizedLayoutId, tag));
    }
    // null means this mapper has no binding class for the given layout id.
    return null;
  }

  /**
   * Holder class. Its static block runs only when sKeys is first read, so this table is not built
   * until convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // This is the only entry. Every other binding id falls outside the table and yields null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class, initialized on the first call to getLayoutId. Its keys must match, character for
   * character, the strings tested in the switch cases. If a key differs, getLayoutId returns 0 for
   * a tag that getDataBinder would accept, or the reverse.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(77) rounds the table up to 128 buckets. At the default load factor of 0.75 the
     * resize threshold is 96, so the 77 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Every layout in INTERNAL_LAYOUT_ID_LOOKUP needs one key here. A layout left out still
      // binds through getDataBinder, but getLayoutId returns 0 for its tag.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_add_city_0", R.layout.activity_add_city);
      sKeys.put("layout/activity_air_quality_0", R.layout.activity_air_quality);
      sKeys.put("layout/activity_compair_city_0", R.layout.activity_compair_city);
      sKeys.put("layout/activity_compass_0", R.layout.activity_compass);
      sKeys.put("layout/activity_edit_city_0", R.layout.activity_edit_city);
      sKeys.put("layout/activity_forty_weather_0", R.layout.activity_forty_weather);
      sKeys.put("layout/activity_frond_0", R.layout.activity_frond);
      sKeys.put("layout/activity_front_splash_0", R.layout.activity_front_splash);
      sKeys.put("layout/activity_idiom_0", R.layout.activity_idiom);
      sKeys.put("layout/activity_jiemeng_0", R.layout.activity_jiemeng);
      sKeys.put("layout/activity_jiemeng_detail_0", R.layout.activity_jiemeng_detail);
      sKeys.put("layout/activity_jiemeng_group_0", R.layout.activity_jiemeng_group);
      sKeys.put("layout/activity_jiemeng_search_0", R.layout.activity_jiemeng_search);
      sKeys.put("layout/activity_life_detail_0", R.layout.activity_life_detail);
      sKeys.put("layout/activity_login_bind_0", R.layout.activity_login_bind);
      sKeys.put("layout/activity_login_one_key_0", R.layout.activity_login_one_key);
      sKeys.put("layout/activity_login_verify_0", R.layout.activity_login_verify);
      sKeys.put("layout/activity_login_wx_0", R.layout.activity_login_wx);
      sKeys.put("layout/activity_lucky_0", R.layout.activity_lucky);
      sKeys.put("layout/activity_lunar_0", R.layout.activity_lunar);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_new_feedback_0", R.layout.activity_new_feedback);
      sKeys.put("layout/activity_new_lunar_0", R.layout.activity_new_lunar);
      sKeys.put("layout/activity_prize_detail_0", R.layout.activity_prize_detail);
      sKeys.put("layout/activity_quality_detail_0", R.layout.activity_quality_detail);
      sKeys.put("layout/activity_remove_red_0", R.layout.activity_remove_red);
      sKeys.put("layout/activity_secondary_city_0", R.layout.activity_secondary_city);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_should_avoid_details_0", R.layout.activity_should_avoid_details);
      sKeys.put("layout/activity_smart_lot_0", R.layout.activity_smart_lot);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_taboo_0", R.layout.activity_taboo);
      sKeys.put("layout/activity_time_avoid_details_0", R.layout.activity_time_avoid_details);
      sKeys.put("layout/activity_today_in_history_0", R.layout.activity_today_in_history);
      sKeys.put("layout/activity_vip_info_0", R.layout.activity_vip_info);
      sKeys.put("layout/activity_weather_detail_0", R.layout.activity_weather_detail);
      sKeys.put("layout/activity_weather_line_0", R.layout.activity_weather_line);
      sKeys.put("layout/activity_weather_warning_0", R.layout.activity_weather_warning);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_welfare_center_0", R.layout.activity_welfare_center);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/activity_wrapper_0", R.layout.activity_wrapper);
      sKeys.put("layout/activity_wrapper_video_0", R.layout.activity_wrapper_video);
      sKeys.put("layout/dialog_agreement_strict_mode_0", R.layout.dialog_agreement_strict_mode);
      sKeys.put("layout/dialog_guide_withdrawal_time_0", R.layout.dialog_guide_withdrawal_time);
      sKeys.put("layout/dialog_splash_login_fail_0", R.layout.dialog_splash_login_fail);
      sKeys.put("layout/dialog_welfare_success_0", R.layout.dialog_welfare_success);
      sKeys.put("layout/dialog_yinsi_new_0", R.layout.dialog_yinsi_new);
      sKeys.put("layout/footer_edit_weather_0", R.layout.footer_edit_weather);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_air_quality_0", R.layout.fragment_air_quality);
      sKeys.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
      sKeys.put("layout/fragment_city_center_0", R.layout.fragment_city_center);
      sKeys.put("layout/fragment_home_container_0", R.layout.fragment_home_container);
      sKeys.put("layout/fragment_lucky_0", R.layout.fragment_lucky);
      sKeys.put("layout/fragment_new_weather_0", R.layout.fragment_new_weather);
      sKeys.put("layout/fragment_task_center_0", R.layout.fragment_task_center);
      sKeys.put("layout/fragment_tool_0", R.layout.fragment_tool);
      sKeys.put("layout/fragment_weather_line_0", R.layout.fragment_weather_line);
      sKeys.put("layout/include_calendar_date_0", R.layout.include_calendar_date);
      sKeys.put("layout/include_calendar_header_0", R.layout.include_calendar_header);
      sKeys.put("layout/include_calendar_lunar_0", R.layout.include_calendar_lunar);
      sKeys.put("layout/include_jiemeng_bottom_0", R.layout.include_jiemeng_bottom);
      sKeys.put("layout/include_jiemeng_class_title_0", R.layout.include_jiemeng_class_title);
      sKeys.put("layout/include_jiemeng_search_input_0", R.layout.include_jiemeng_search_input);
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
      sKeys.put("layout/item_agreement_0", R.layout.item_agreement);
      sKeys.put("layout/item_jiemeng_all_group_0", R.layout.item_jiemeng_all_group);
      sKeys.put("layout/item_jiemeng_group_0", R.layout.item_jiemeng_group);
      sKeys.put("layout/item_jiemeng_group_keyword_0", R.layout.item_jiemeng_group_keyword);
      sKeys.put("layout/item_jiemeng_search_keyword_0", R.layout.item_jiemeng_search_keyword);
      sKeys.put("layout/item_weather_forty_weather_0", R.layout.item_weather_forty_weather);
      sKeys.put("layout/item_weather_news_0", R.layout.item_weather_news);
      sKeys.put("layout/weatger_detail_air_quality_0", R.layout.weatger_detail_air_quality);
      sKeys.put("layout/widget_air_quality_0", R.layout.widget_air_quality);
      sKeys.put("layout/widget_life_quality_0", R.layout.widget_life_quality);
    }
  }
}
