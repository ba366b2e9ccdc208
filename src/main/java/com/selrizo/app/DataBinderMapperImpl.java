/*
 * Maps Android layout resources to the data-binding classes that wrap an inflated view, and maps
 * binding-variable ids and view tags back to names and layout ids. A layout resource id is first
 * turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches
 * on that number and reads the root view's tag to choose between the default layout and its
 * sw600dp variant. getLayoutId and convertBrIdToString read the two nested lookup tables.
 * collectDependencies hands over one further mapper, from the baseAdapters library, to be
 * consulted alongside this one. All tables are static and filled once, when the class or nested
 * class is first loaded.
 */
package com.selrizo.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.databinding.ActivityHelpBindingImpl;
import com.selrizo.app.databinding.ActivityMainBindingImpl;
import com.selrizo.app.databinding.ActivityMainBindingSw600dpImpl;
import com.selrizo.app.databinding.ActivitySavedFilesListBindingImpl;
import com.selrizo.app.databinding.ActivitySplashScreenBindingImpl;
import com.selrizo.app.databinding.EmptyListItemBindingImpl;
import com.selrizo.app.databinding.FragmentAboutBindingImpl;
import com.selrizo.app.databinding.FragmentAboutBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentAudioSweepBindingImpl;
import com.selrizo.app.databinding.FragmentAudioSweepBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentAutoEqFourBindingImpl;
import com.selrizo.app.databinding.FragmentAutoEqFourBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentAutoEqOneBindingImpl;
import com.selrizo.app.databinding.FragmentAutoEqOneBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentAutoEqThreeBindingImpl;
import com.selrizo.app.databinding.FragmentAutoEqThreeBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentAutoEqTwoBindingImpl;
import com.selrizo.app.databinding.FragmentAutoEqTwoBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentCrossOverBindingImpl;
import com.selrizo.app.databinding.FragmentCrossOverBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentDelayBindingImpl;
import com.selrizo.app.databinding.FragmentDelayBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentHelpBindingImpl;
import com.selrizo.app.databinding.FragmentHelpBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentInputSelectionBindingImpl;
import com.selrizo.app.databinding.FragmentInputSelectionBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentLegalBindingImpl;
import com.selrizo.app.databinding.FragmentLegalBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentManualEqBindingImpl;
import com.selrizo.app.databinding.FragmentManualEqBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentPhaseBindingImpl;
import com.selrizo.app.databinding.FragmentPhaseBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentPortTuningBindingImpl;
import com.selrizo.app.databinding.FragmentPortTuningBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentPowerControlBindingImpl;
import com.selrizo.app.databinding.FragmentPowerControlBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentSettingsBindingImpl;
import com.selrizo.app.databinding.FragmentSubwooferBindingImpl;
import com.selrizo.app.databinding.FragmentSubwooferBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentSupportBindingImpl;
import com.selrizo.app.databinding.FragmentSupportBindingSw600dpImpl;
import com.selrizo.app.databinding.FragmentVolumeBindingImpl;
import com.selrizo.app.databinding.FragmentVolumeBindingSw600dpImpl;
import com.selrizo.app.databinding.ItemScanningDeviceBindingImpl;
import com.selrizo.app.databinding.ItemScanningDeviceBindingSw600dpImpl;
import com.selrizo.app.databinding.MenuSideDrawerBindingImpl;
import com.selrizo.app.databinding.MenuSideDrawerBindingSw600dpImpl;
import com.selrizo.app.databinding.SavedFileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout takes four matching edits: a new LAYOUT_ constant, a put in the static block, a
 * case in the single-view getDataBinder, and one InnerLayoutIdLookup key per variant. A tag string
 * missing from the switch makes getDataBinder throw, while a key missing from InnerLayoutIdLookup
 * makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 27 and are never 0, because 0 is what SparseIntArray.get
   * returns for a missing key. getDataBinder relies on that to tell layouts outside this table
   * apart from its own.
   */
  private static final int LAYOUT_ACTIVITYHELP = 1;

  /**
   * activity_main is one of the layouts with two tag variants, "layout/" and "layout-sw600dp/",
   * and each variant is bound by its own class.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYSAVEDFILESLIST = 3;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 4;

  private static final int LAYOUT_EMPTYLISTITEM = 5;

  private static final int LAYOUT_FRAGMENTABOUT = 6;

  private static final int LAYOUT_FRAGMENTAUDIOSWEEP = 7;

  private static final int LAYOUT_FRAGMENTAUTOEQFOUR = 8;

  private static final int LAYOUT_FRAGMENTAUTOEQONE = 9;

  private static final int LAYOUT_FRAGMENTAUTOEQTHREE = 10;

  private static final int LAYOUT_FRAGMENTAUTOEQTWO = 11;

  private static final int LAYOUT_FRAGMENTCROSSOVER = 12;

  private static final int LAYOUT_FRAGMENTDELAY = 13;

  private static final int LAYOUT_FRAGMENTHELP = 14;

  private static final int LAYOUT_FRAGMENTINPUTSELECTION = 15;

  private static final int LAYOUT_FRAGMENTLEGAL = 16;

  private static final int LAYOUT_FRAGMENTMANUALEQ = 17;

  private static final int LAYOUT_FRAGMENTPHASE = 18;

  private static final int LAYOUT_FRAGMENTPORTTUNING = 19;

  private static final int LAYOUT_FRAGMENTPOWERCONTROL = 20;

  private static final int LAYOUT_FRAGMENTSETTINGS = 21;

  private static final int LAYOUT_FRAGMENTSUBWOOFER = 22;

  private static final int LAYOUT_FRAGMENTSUPPORT = 23;

  private static final int LAYOUT_FRAGMENTVOLUME = 24;

  /**
   * This number selects SavedFileBindingImpl, whose name does not follow the layout name
   * item_saved_file the way the other binding classes do.
   */
  private static final int LAYOUT_ITEMSAVEDFILE = 25;

  private static final int LAYOUT_ITEMSCANNINGDEVICE = 26;

  private static final int LAYOUT_MENUSIDEDRAWER = 27;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 27 equals the number of puts below, so the array is sized for every entry from the start.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put pairs one layout resource with exactly one local number. Both the default and the
    // sw600dp variant of a layout share one R.layout id, so they also share one entry here and are
    // told apart only by the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.activity_saved_files_list, LAYOUT_ACTIVITYSAVEDFILESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.empty_list_item, LAYOUT_EMPTYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_audio_sweep, LAYOUT_FRAGMENTAUDIOSWEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_auto_eq_four, LAYOUT_FRAGMENTAUTOEQFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_auto_eq_one, LAYOUT_FRAGMENTAUTOEQONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_auto_eq_three, LAYOUT_FRAGMENTAUTOEQTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_auto_eq_two, LAYOUT_FRAGMENTAUTOEQTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_cross_over, LAYOUT_FRAGMENTCROSSOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_delay, LAYOUT_FRAGMENTDELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_input_selection, LAYOUT_FRAGMENTINPUTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_legal, LAYOUT_FRAGMENTLEGAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_manual_eq, LAYOUT_FRAGMENTMANUALEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_phase, LAYOUT_FRAGMENTPHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_port_tuning, LAYOUT_FRAGMENTPORTTUNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_power_control, LAYOUT_FRAGMENTPOWERCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_subwoofer, LAYOUT_FRAGMENTSUBWOOFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_support, LAYOUT_FRAGMENTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.fragment_volume, LAYOUT_FRAGMENTVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.item_saved_file, LAYOUT_ITEMSAVEDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.item_scanning_device, LAYOUT_ITEMSCANNINGDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrizo.app.R.layout.menu_side_drawer, LAYOUT_MENUSIDEDRAWER);
  }

  /**
   * Builds the binding for a layout with a single root view. The layoutId is looked up first, and
   * the root tag then picks the concrete class. A layout not in the table gives null, a known
   * layout without a tag throws RuntimeException, and a known layout whose tag matches none of its
   * variants throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here because that is SparseIntArray's default, so such ids skip
    // the whole block and reach the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry a tag naming the resource folder and layout, for example
      // "layout-sw600dp/fragment_delay_0". That is the only way this method learns which
      // screen-size variant was inflated.
      final Object tag = view.getTag();
      // The missing-tag check runs only for layouts in this table. A view from an unknown layout
      // is never asked for its tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked case: layoutId R.layout.fragment_delay maps to 13 (LAYOUT_FRAGMENTDELAY). With tag
      // "layout-sw600dp/fragment_delay_0" the first equals fails and the second succeeds, so a
      // FragmentDelayBindingSw600dpImpl is returned. A tag of "layout-land/fragment_delay_0" would
      // fall through to the IllegalArgumentException.
      switch(localizedLayoutId) {
        // Matching is by String.equals on the literal, so a tag that is not a String never
        // matches. The exception message then shows that object's toString value.
        case  LAYOUT_ACTIVITYHELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        // The two variant checks within a case compare against different literals, so at most one
        // can match and their order has no effect on the result.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_main_0".equals(tag)) {
            return new ActivityMainBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVEDFILESLIST: {
          if ("layout/activity_saved_files_list_0".equals(tag)) {
            return new ActivitySavedFilesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_saved_files_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLISTITEM: {
          if ("layout/empty_list_item_0".equals(tag)) {
            return new EmptyListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_list_item is invalid. Received: " + tag);
        }
        // Here the sw600dp variant is tested before the default one. As noted above, this gives
        // the same result as the reverse order.
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout-sw600dp/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOSWEEP: {
          if ("layout/fragment_audio_sweep_0".equals(tag)) {
            return new FragmentAudioSweepBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_audio_sweep_0".equals(tag)) {
            return new FragmentAudioSweepBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_sweep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOEQFOUR: {
          if ("layout/fragment_auto_eq_four_0".equals(tag)) {
            return new FragmentAutoEqFourBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_auto_eq_four_0".equals(tag)) {
            return new FragmentAutoEqFourBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_eq_four is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOEQONE: {
          if ("layout/fragment_auto_eq_one_0".equals(tag)) {
            return new FragmentAutoEqOneBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_auto_eq_one_0".equals(tag)) {
            return new FragmentAutoEqOneBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_eq_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOEQTHREE: {
          if ("layout/fragment_auto_eq_three_0".equals(tag)) {
            return new FragmentAutoEqThreeBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_auto_eq_three_0".equals(tag)) {
            return new FragmentAutoEqThreeBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_eq_three is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOEQTWO: {
          if ("layout-sw600dp/fragment_auto_eq_two_0".equals(tag)) {
            return new FragmentAutoEqTwoBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_auto_eq_two_0".equals(tag)) {
            return new FragmentAutoEqTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_eq_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCROSSOVER: {
          if ("layout-sw600dp/fragment_cross_over_0".equals(tag)) {
            return new FragmentCrossOverBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_cross_over_0".equals(tag)) {
            return new FragmentCrossOverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cross_over is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELAY: {
          if ("layout/fragment_delay_0".equals(tag)) {
            return new FragmentDelayBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_delay_0".equals(tag)) {
            return new FragmentDelayBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTSELECTION: {
          if ("layout-sw600dp/fragment_input_selection_0".equals(tag)) {
            return new FragmentInputSelectionBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_input_selection_0".equals(tag)) {
            return new FragmentInputSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEGAL: {
          if ("layout/fragment_legal_0".equals(tag)) {
            return new FragmentLegalBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_legal_0".equals(tag)) {
            return new FragmentLegalBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUALEQ: {
          if ("layout/fragment_manual_eq_0".equals(tag)) {
            return new FragmentManualEqBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_manual_eq_0".equals(tag)) {
            return new FragmentManualEqBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_eq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHASE: {
          if ("layout-sw600dp/fragment_phase_0".equals(tag)) {
            return new FragmentPhaseBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_phase_0".equals(tag)) {
            return new FragmentPhaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPORTTUNING: {
          if ("layout/fragment_port_tuning_0".equals(tag)) {
            return new FragmentPortTuningBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_port_tuning_0".equals(tag)) {
            return new FragmentPortTuningBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_port_tuning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOWERCONTROL: {
          if ("layout/fragment_power_control_0".equals(tag)) {
            return new FragmentPowerControlBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_power_control_0".equals(tag)) {
            return new FragmentPowerControlBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_power_control is invalid. Received: " + tag);
        }
        // fragment_settings has only the default variant. An sw600dp tag on this layout is
        // rejected with IllegalArgumentException.
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBWOOFER: {
          if ("layout-sw600dp/fragment_subwoofer_0".equals(tag)) {
            return new FragmentSubwooferBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_subwoofer_0".equals(tag)) {
            return new FragmentSubwooferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subwoofer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPORT: {
          if ("layout-sw600dp/fragment_support_0".equals(tag)) {
            return new FragmentSupportBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_support_0".equals(tag)) {
            return new FragmentSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOLUME: {
          if ("layout/fragment_volume_0".equals(tag)) {
            return new FragmentVolumeBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_volume_0".equals(tag)) {
            return new FragmentVolumeBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_volume is invalid. Received: " + tag);
        }
        // The tag uses the layout name item_saved_file even though the class created is
        // SavedFileBindingImpl.
        case  LAYOUT_ITEMSAVEDFILE: {
          if ("layout/item_saved_file_0".equals(tag)) {
            return new SavedFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCANNINGDEVICE: {
          if ("layout/item_scanning_device_0".equals(tag)) {
            return new ItemScanningDeviceBindingImpl(component, view);
          }
          if ("layout-sw600dp/item_scanning_device_0".equals(tag)) {
            return new ItemScanningDeviceBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scanning_device is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSIDEDRAWER: {
          if ("layout-sw600dp/menu_side_drawer_0".equals(tag)) {
            return new MenuSideDrawerBindingSw600dpImpl(component, view);
          }
          if ("layout/menu_side_drawer_0".equals(tag)) {
            return new MenuSideDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_side_drawer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the 27 layouts above. Every known layout case
    // either returns a binding or throws before this point.
    return null;
  }

  /**
   * Multi-view form of getDataBinder. It returns null for a null or empty array and for layouts
   * outside the table. For a known layout it checks that the first view has a tag and then also
   * returns null, so no binding is ever built through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes before views[0] is read. Without it an empty array would throw
    // ArrayIndexOutOfBoundsException instead of giving null.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-for-missing rule as in the single-view method decides whether the tag check runs
    // at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on views[1] onward are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both after a successful tag check and for unknown layouts, so callers get null in
    // either case.
    return null;
  }

  /**
   * Turns a root-view tag into its R.layout id by reading InnerLayoutIdLookup. Both variants of a
   * layout give the same id, so "layout/fragment_about_0" and "layout-sw600dp/fragment_about_0"
   * both return R.layout.fragment_about.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, but a null tag is answered with 0 directly, before the
    // nested class and its table are touched.
    if (tag == null) {
      return 0;
    }
    // Referencing InnerLayoutIdLookup here first loads that nested class and runs its static
    // block, so the 48-entry map is only built once a tag is actually looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, which is turned into 0 rather than unboxed. Unboxing
    // null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its variable name through InnerBrLookup. An id
   * between 0 and 23 returns one of the names listed there, and any other id returns null because
   * SparseArray.get gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding one mapper, so the caller receives the baseAdapters
   * library's mappings alongside this class's own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper that is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. Loading of the table is deferred until
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * 24 entries, ids 0 through 23, are put below, within the initial capacity of 25.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // Id 0 maps to "_all". The other ids map to the names of variables declared in the layouts
      // above, one id per name.
      sKeys.put(0, "_all");
      sKeys.put(1, "helpVM");
      sKeys.put(2, "legalVM");
      sKeys.put(3, "audioSweepVM");
      // Some names, like "AutoEqVM", "SettingsVM" and "HelpActivityVM", begin with a capital
      // letter. Lookups by name elsewhere would have to match these strings exactly, including
      // case.
      sKeys.put(4, "AutoEqVM");
      sKeys.put(5, "subwooferVM");
      sKeys.put(6, "splashVM");
      sKeys.put(7, "stateFile");
      sKeys.put(8, "portTuningVM");
      sKeys.put(9, "crossOverVM");
      sKeys.put(10, "inputSelectionVM");
      sKeys.put(11, "SettingsVM");
      sKeys.put(12, "phaseVM");
      sKeys.put(13, "aboutVM");
      sKeys.put(14, "powerControlVM");
      sKeys.put(15, "manualEQVM");
      sKeys.put(16, "delayVM");
      sKeys.put(17, "savedListVM");
      sKeys.put(18, "scanningDeviceModel");
      sKeys.put(19, "supportVM");
      sKeys.put(20, "HelpActivityVM");
      sKeys.put(21, "viewModel");
      sKeys.put(22, "volumeVM");
      sKeys.put(23, "mainActivityVM");
    }
  }

  /**
   * Holds the reverse direction of getDataBinder's switch: each tag string the switch accepts is a
   * key here, paired with the R.layout id the tag belongs to. Keeping the two in step is what lets
   * getLayoutId and getDataBinder agree about the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 48 keys are put below: 27 layouts, 21 of which also have an sw600dp tag, giving 27 + 21 =
     * 48.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key must be exactly the tag literal tested in getDataBinder, including the folder
      // prefix and the _0 suffix. A single differing character makes getLayoutId return 0 for that
      // view.
      sKeys.put("layout/activity_help_0", com.selrizo.app.R.layout.activity_help);
      sKeys.put("layout/activity_main_0", com.selrizo.app.R.layout.activity_main);
      // Two keys share the value R.layout.activity_main. The map is therefore many-to-one and
      // cannot be inverted to recover which variant a layout id came from.
      sKeys.put("layout-sw600dp/activity_main_0", com.selrizo.app.R.layout.activity_main);
      sKeys.put("layout/activity_saved_files_list_0", com.selrizo.app.R.layout.activity_saved_files_list);
      sKeys.put("layout/activity_splash_screen_0", com.selrizo.app.R.layout.activity_splash_screen);
      sKeys.put("layout/empty_list_item_0", com.selrizo.app.R.layout.empty_list_item);
      sKeys.put("layout-sw600dp/fragment_about_0", com.selrizo.app.R.layout.fragment_about);
      sKeys.put("layout/fragment_about_0", com.selrizo.app.R.layout.fragment_about);
      sKeys.put("layout/fragment_audio_sweep_0", com.selrizo.app.R.layout.fragment_audio_sweep);
      sKeys.put("layout-sw600dp/fragment_audio_sweep_0", com.selrizo.app.R.layout.fragment_audio_sweep);
      sKeys.put("layout/fragment_auto_eq_four_0", com.selrizo.app.R.layout.fragment_auto_eq_four);
      sKeys.put("layout-sw600dp/fragment_auto_eq_four_0", com.selrizo.app.R.layout.fragment_auto_eq_four);
      sKeys.put("layout/fragment_auto_eq_one_0", com.selrizo.app.R.layout.fragment_auto_eq_one);
      sKeys.put("layout-sw600dp/fragment_auto_eq_one_0", com.selrizo.app.R.layout.fragment_auto_eq_one);
      sKeys.put("layout/fragment_auto_eq_three_0", com.selrizo.app.R.layout.fragment_auto_eq_three);
      sKeys.put("layout-sw600dp/fragment_auto_eq_three_0", com.selrizo.app.R.layout.fragment_auto_eq_three);
      sKeys.put("layout-sw600dp/fragment_auto_eq_two_0", com.selrizo.app.R.layout.fragment_auto_eq_two);
      sKeys.put("layout/fragment_auto_eq_two_0", com.selrizo.app.R.layout.fragment_auto_eq_two);
      sKeys.put("layout-sw600dp/fragment_cross_over_0", com.selrizo.app.R.layout.fragment_cross_over);
      sKeys.put("layout/fragment_cross_over_0", com.selrizo.app.R.layout.fragment_cross_over);
      sKeys.put("layout/fragment_delay_0", com.selrizo.app.R.layout.fragment_delay);
      sKeys.put("layout-sw600dp/fragment_delay_0", com.selrizo.app.R.layout.fragment_delay);
      sKeys.put("layout/fragment_help_0", com.selrizo.app.R.layout.fragment_help);
      sKeys.put("layout-sw600dp/fragment_help_0", com.selrizo.app.R.layout.fragment_help);
      sKeys.put("layout-sw600dp/fragment_input_selection_0", com.selrizo.app.R.layout.fragment_input_selection);
      sKeys.put("layout/fragment_input_selection_0", com.selrizo.app.R.layout.fragment_input_selection);
      sKeys.put("layout/fragment_legal_0", com.selrizo.app.R.layout.fragment_legal);
      sKeys.put("layout-sw600dp/fragment_legal_0", com.selrizo.app.R.layout.fragment_legal);
      sKeys.put("layout/fragment_manual_eq_0", com.selrizo.app.R.layout.fragment_manual_eq);
      sKeys.put("layout-sw600dp/fragment_manual_eq_0", com.selrizo.app.R.layout.fragment_manual_eq);
      sKeys.put("layout-sw600dp/fragment_phase_0", com.selrizo.app.R.layout.fragment_phase);
      sKeys.put("layout/fragment_phase_0", com.selrizo.app.R.layout.fragment_phase);
      sKeys.put("layout/fragment_port_tuning_0", com.selrizo.app.R.layout.fragment_port_tuning);
      sKeys.put("layout-sw600dp/fragment_port_tuning_0", com.selrizo.app.R.layout.fragment_port_tuning);
      sKeys.put("layout/fragment_power_control_0", com.selrizo.app.R.layout.fragment_power_control);
      sKeys.put("layout-sw600dp/fragment_power_control_0", com.selrizo.app.R.layout.fragment_power_control);
      // fragment_settings has a single key here, matching the single tag accepted for it in
      // getDataBinder.
      sKeys.put("layout/fragment_settings_0", com.selrizo.app.R.layout.fragment_settings);
      sKeys.put("layout-sw600dp/fragment_subwoofer_0", com.selrizo.app.R.layout.fragment_subwoofer);
      sKeys.put("layout/fragment_subwoofer_0", com.selrizo.app.R.layout.fragment_subwoofer);
      sKeys.put("layout-sw600dp/fragment_support_0", com.selrizo.app.R.layout.fragment_support);
      sKeys.put("layout/fragment_support_0", com.selrizo.app.R.layout.fragment_support);
      sKeys.put("layout/fragment_volume_0", com.selrizo.app.R.layout.fragment_volume);
      sKeys.put("layout-sw600dp/fragment_volume_0", com.selrizo.app.R.layout.fragment_volume);
      // The key names item_saved_file, the same layout name that getDataBinder's case for
      // SavedFileBindingImpl checks.
      sKeys.put("layout/item_saved_file_0", com.selrizo.app.R.layout.item_saved_file);
      sKeys.put("layout/item_scanning_device_0", com.selrizo.app.R.layout.item_scanning_device);
      sKeys.put("layout-sw600dp/item_scanning_device_0", com.selrizo.app.R.layout.item_scanning_device);
      sKeys.put("layout-sw600dp/menu_side_drawer_0", com.selrizo.app.R.layout.menu_side_drawer);
      sKeys.put("layout/menu_side_drawer_0", com.selrizo.app.R.layout.menu_side_drawer);
    }
  }
}
