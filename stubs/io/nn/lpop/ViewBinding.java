// Stand-in for AndroidX view binding's ViewBinding, which no registry here serves.
package io.nn.lpop;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
