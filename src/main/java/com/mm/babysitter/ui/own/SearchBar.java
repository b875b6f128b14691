/*
 * Wraps the search screens' R.id.edit_search field: the constructor looks it up in the given
 * activity, and a listener set later gets the full text after every change.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;

import com.mm.babysitter.R;
import com.mm.babysitter.common.AfterTextWatcher;

/** The search screens' input (R.id.edit_search): tells its listener the text at each change. */
public class SearchBar {

    /** Told the search text. */
    public interface OnSearchListener {
        void onSearch(String text);
    }

    private final EditText input;

    public SearchBar(Activity activity) {
        // The activity's layout must already be set, or the lookup finds no field.
        input = activity.findViewById(R.id.edit_search);
    }

    public String getText() {
        return input.getText().toString();
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public void setOnSearchListener(final OnSearchListener listener) {
        // Each call adds another watcher, so setting two listeners calls both; none is ever
        // removed.
        input.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including a deletion down to an empty string.
                listener.onSearch(s.toString());
            }
        });
    }
}
