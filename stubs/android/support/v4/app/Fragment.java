/* Stand-in for the old support library's Fragment, which ARouter links: AndroidX's Fragment under the old name. */
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
