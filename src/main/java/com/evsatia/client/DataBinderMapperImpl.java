/*
 * Maps a layout resource id and an inflated root view to the generated binding object for that
 * layout. A static table turns each of 21 layout ids into a small case number. getDataBinder
 * switches on that number, checks the view's tag against one expected string and constructs the
 * matching binding class. Layouts missing from the table yield null, and collectDependencies
 * supplies one further mapper from the base adapters library. A view without a tag, or with the
 * tag of another layout, raises an exception instead of returning null.
 */
package com.evsatia.client;

import android.databinding.ViewDataBinding;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.evsatia.client.databinding.AccessibilityBindingImpl;
import com.evsatia.client.databinding.AudioCheckBindingImpl;
import com.evsatia.client.databinding.AuthBindingImpl;
import com.evsatia.client.databinding.AudioVideoCheckBindingImpl;
import com.evsatia.client.databinding.BandwidthDeviceCheckBinding3;
import com.evsatia.client.databinding.BandwidthDeviceCheckResultsBinding;
import com.evsatia.client.databinding.BandwidthDeviceCheckResultsBindingImpl;
import com.evsatia.client.databinding.BandwidthDeviceCheckTestingBindingImpl;
import com.evsatia.client.databinding.BandwidthResultsContentBinding;
import com.evsatia.client.databinding.CustomerNoticeBindingImpl;
import com.evsatia.client.databinding.DeviceChecksActivityBindingImpl;
import com.evsatia.client.databinding.EmailVerificationBindingImpl;
import com.evsatia.client.databinding.FragmentTalentMarketplaceGeneralInformationBinding;
import com.evsatia.client.databinding.LoginBindingImpl;
import com.evsatia.client.databinding.OnboardingBindingImpl;
import com.evsatia.client.databinding.PrivacyPolicyBindingImpl;
import com.evsatia.client.databinding.RegistrationBindingImpl;
import com.evsatia.client.databinding.TalentMarketplaceContentBinding;
import com.evsatia.client.databinding.TalentMarketplaceExperienceBinding2;
import com.evsatia.client.databinding.VideoQualityBindingImpl;
import com.evsatia.client.databinding.WelcomeVideoBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout ids and values run from 1 to 21. SparseIntArray.get returns 0 for an absent
   * key, which is why no layout is numbered 0 and why callers test for a value above zero. The
   * capacity of 21 matches the number of entries put below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(21);

  static {
    // Each number here must match a case label in getDataBinder. A layout given a number with no
    // case falls through the switch and gets null rather than a binding.
    layoutIds.put(R.layout.accessibility_questions, 1);
    layoutIds.put(R.layout.audio_check_test_failed_fragment_layout, 2);
    layoutIds.put(R.layout.auth_activity, 3);
    layoutIds.put(R.layout.bandwidth_device_check_failing_fragment, 4);
    layoutIds.put(R.layout.bandwidth_device_check_failing_skip_fragment, 5);
    layoutIds.put(R.layout.bandwidth_device_check_fragment, 6);
    layoutIds.put(R.layout.bandwidth_device_check_passing_fragment, 7);
    layoutIds.put(R.layout.bandwidth_device_check_testing_fragment, 8);
    layoutIds.put(R.layout.customer_notice_fragment, 9);
    layoutIds.put(R.layout.device_check_activity, 10);
    layoutIds.put(R.layout.device_check_test_passed_layout, 11);
    layoutIds.put(R.layout.login_layout, 12);
    layoutIds.put(R.layout.marketplace_onboarding, 13);
    layoutIds.put(R.layout.onboarding_continue_card, 14);
    layoutIds.put(R.layout.privacy_fragment, 15);
    layoutIds.put(R.layout.registration_layout, 16);
    layoutIds.put(R.layout.talent_marketplace_activity, 17);
    layoutIds.put(R.layout.talent_marketplace_experience_fragment, 18);
    layoutIds.put(R.layout.verify_email_activity_layout, 19);
    layoutIds.put(R.layout.video_quality_check_video_layout, 20);
    layoutIds.put(R.layout.welcome_video_fragment_layout, 21);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: for R.layout.login_layout this yields 12, which selects the case expecting the tag
    // "layout/login_layout_0" and returns a LoginBindingImpl. For a layout id not in the table it
    // yields 0, and the method returns null without reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view from an unknown layout may carry no tag
      // at all without error.
      final Object tag = view.getTag();
      if(tag == null) {
        // Raised only for a registered layout whose root view has no tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, made of "layout/", the layout name and "_0". Any
      // other tag, such as one from a different layout, throws IllegalArgumentException with the
      // received tag in the message.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/accessibility_questions_0".equals(tag)) {
            return new AccessibilityBindingImpl(bindingComponent, view);
          }
          // The tag is known to be non-null here, and equals is called on the literal, so the
          // comparison itself never throws.
          throw new IllegalArgumentException("The tag for accessibility_questions is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/audio_check_test_failed_fragment_layout_0".equals(tag)) {
            return new AudioCheckBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for audio_check_test_failed_fragment_layout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/auth_activity_0".equals(tag)) {
            return new AuthBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for auth_activity is invalid. Received: " + tag);
        }
        // Cases 4 to 8 cover the bandwidth check layouts, and each resolves to its own binding
        // class, so the case number, not the shared name prefix, decides which class is built.
        case  4: {
          if ("layout/bandwidth_device_check_failing_fragment_0".equals(tag)) {
            return new BandwidthResultsContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bandwidth_device_check_failing_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/bandwidth_device_check_failing_skip_fragment_0".equals(tag)) {
            return new BandwidthDeviceCheckResultsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bandwidth_device_check_failing_skip_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/bandwidth_device_check_fragment_0".equals(tag)) {
            return new BandwidthDeviceCheckBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bandwidth_device_check_fragment is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/bandwidth_device_check_passing_fragment_0".equals(tag)) {
            return new BandwidthDeviceCheckResultsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bandwidth_device_check_passing_fragment is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/bandwidth_device_check_testing_fragment_0".equals(tag)) {
            return new BandwidthDeviceCheckTestingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bandwidth_device_check_testing_fragment is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/customer_notice_fragment_0".equals(tag)) {
            return new CustomerNoticeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for customer_notice_fragment is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/device_check_activity_0".equals(tag)) {
            return new DeviceChecksActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_check_activity is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/device_check_test_passed_layout_0".equals(tag)) {
            return new AudioVideoCheckBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_check_test_passed_layout is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/login_layout_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/marketplace_onboarding_0".equals(tag)) {
            return new FragmentTalentMarketplaceGeneralInformationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for marketplace_onboarding is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/onboarding_continue_card_0".equals(tag)) {
            return new PrivacyPolicyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_continue_card is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/privacy_fragment_0".equals(tag)) {
            return new OnboardingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for privacy_fragment is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/registration_layout_0".equals(tag)) {
            return new RegistrationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for registration_layout is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/talent_marketplace_activity_0".equals(tag)) {
            return new TalentMarketplaceContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for talent_marketplace_activity is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/talent_marketplace_experience_fragment_0".equals(tag)) {
            return new TalentMarketplaceExperienceBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for talent_marketplace_experience_fragment is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/verify_email_activity_layout_0".equals(tag)) {
            return new EmailVerificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for verify_email_activity_layout is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/video_quality_check_video_layout_0".equals(tag)) {
            return new VideoQualityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_quality_check_video_layout is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/welcome_video_fragment_layout_0".equals(tag)) {
            return new WelcomeVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for welcome_video_fragment_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from the table, or for a table number with no case; every
    // matched case either returns or throws.
    return null;
  }

  /**
   * Multi-root variant, where a binding spans several views. Only the first view's tag is checked,
   * and no case follows that check, so it returns null for every input. A registered layout whose
   * first view has no tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is touched, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added below; a new list is built on each call.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
