/*
 * Binds the activity_settings layout, whose root is a TabHost. inflate builds the tree, and bind
 * resolves the LinearLayout01 container together with the tab widget and the tab content frame,
 * which use platform ids. bind throws a NullPointerException naming the first id it cannot find.
 * tabhost and the private root are the same view, obtained by a cast.
 */
package com.rp.radicalpadel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rp.radicalpadel.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final TabHost rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private ActivitySettingsBinding(@NonNull TabHost rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public TabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the exception can name the failing id.
    int id;
    missingId: {
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.tabcontent, which TabHost.setup requires for its content
      // FrameLayout.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a root that is not a TabHost but still contains those
      // ids fails here with ClassCastException rather than with the missing-id error.
      TabHost tabhost = (TabHost) rootView;

      // Also a platform id: the one TabHost.setup looks up for its TabWidget.
      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((TabHost) rootView, LinearLayout01, tabcontent, tabhost,
          tabs);
    }
    // Reached only by a break; id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
