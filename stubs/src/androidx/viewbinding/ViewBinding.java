// Replaces androidx.viewbinding.ViewBinding (not served by any registry here): the interface the
// generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
