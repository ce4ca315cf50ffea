/*
 * Binds one autocomplete row's text view and clickable container into its holder's fields, and
 * clears both fields on unbind. Any missing id fails inside the constructor instead of leaving a
 * null field.
 */
package com.xy.jdd.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.jdd.R;

public class KeywordsAutoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KeywordsAutoListAdapter.ViewHolder target;

  @UiThread
  public KeywordsAutoListAdapter$ViewHolder_ViewBinding(KeywordsAutoListAdapter.ViewHolder target,
      View source) {
    // The holder is stored first so that unbind can find it. The lookups below run against the
    // row's own view, not the whole activity.
    this.target = target;

    target.keywords_autocomplete_txt = Utils.findRequiredViewAsType(source, R.id.keywords_autocomplete_txt, "field 'keywords_autocomplete_txt'", TextView.class);
    target.keywordsAtuoListItemLinearlay = Utils.findRequiredViewAsType(source, R.id.keywords_atuo_list_item_linearlay, "field 'keywordsAtuoListItemLinearlay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordsAutoListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywords_autocomplete_txt = null;
    target.keywordsAtuoListItemLinearlay = null;
  }
}
