// Stand-in for AndroidX view binding's lookup of a view by id, which no registry here serves.
package io.nn.lpop;

import android.view.View;

public final class ViewFinder {
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
