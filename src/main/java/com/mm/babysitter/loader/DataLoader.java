/*
 * The callback passed to load learns only whether more may follow, while the listener gets each
 * page's rows and each failure. page is the last page loaded, 0 before any, so the first next-page
 * call asks for 1. getData returns the live list, not a copy.
 */
package com.mm.babysitter.loader;

import com.mm.babysitter.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/** Pages list data: asks its source for page 1, 2, ... and keeps the rows in one list; an empty page is the last. */
public class DataLoader<T> {

    /** Asks the server for one page of rows. */
    public interface PageSource<T> {
        void load(int page, ApiCallback<List<T>> callback);
    }

    private final List<T> data = new ArrayList<T>();
    private final PageSource<T> source;
    private final ApiCallback<List<T>> listener;
    private int page;

    public DataLoader(PageSource<T> source, ApiCallback<List<T>> listener) {
        this.source = source;
        this.listener = listener;
    }

    public List<T> getData() {
        return data;
    }

    /** Loads the first page again (replacing the rows) or the next one; done learns if more may follow. */
    public void load(final boolean firstPage, final ApiCallback<Boolean> done) {
        // After pages 1 to 3, load(false) asks for 4 and load(true) asks for 1 again.
        final int next = firstPage ? 1 : page + 1;
        source.load(next, new ApiCallback<List<T>>() {
            @Override
            public void onSuccess(List<T> rows) {
                if (firstPage) {
                    // The list is cleared only on success, so a failed refresh keeps the old rows.
                    data.clear();
                }
                data.addAll(rows);
                // page moves only on success, so after a failure the next load asks for the same
                // page again.
                page = next;
                listener.onSuccess(rows);
                // Any non-empty page may not be the last; only an empty page ends paging.
                done.onSuccess(!rows.isEmpty());
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
                done.onFailure(message);
            }
        });
    }
}
