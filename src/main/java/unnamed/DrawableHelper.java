/*
 * Loads a drawable resource, trying AppCompatResources first and falling back to ResourcesCompat.
 * The static useAppCompat flag is shared by all callers and is turned off for good once AppCompat
 * classes turn out to be missing. Both getDrawable overloads funnel into loadDrawable and differ
 * only in whether a separate resource context or a theme is given.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class DrawableHelper {

  /**
   * Volatile so a switch-off made on one thread is seen by others; nothing sets it back to true.
   */
  public static volatile boolean useAppCompat = true;

  public static Drawable getResourcesDrawable(
      Context context, @DrawableRes int id, @Nullable Resources.Theme theme) {
    final Resources res = context.getResources();
    return ResourcesCompat.getDrawable(res, id, theme);
  }

  public static Drawable getAppCompatDrawable(
      Context context, @DrawableRes int id, @Nullable Resources.Theme theme) {
    if (theme != null) {
      // AppCompatResources takes no theme argument, so the theme is applied by wrapping the
      // context.
      context = new ContextThemeWrapper(context, theme);
    }
    return AppCompatResources.getDrawable(context, id);
  }

  public static Drawable loadDrawable(
      Context primary,
      Context secondary,
      @DrawableRes int id,
      @Nullable Resources.Theme theme) {
    try {
      if (useAppCompat) {
        return getAppCompatDrawable(secondary, id, theme);
      }
    } catch (NoClassDefFoundError e) {
      // Switches AppCompat off and falls through to the ResourcesCompat path below, for this call
      // as well.
      useAppCompat = false;
    } catch (IllegalStateException e) {
      // If both contexts share a package, rethrow; otherwise load through ContextCompat.
      String packageName = primary.getPackageName();
      String secondaryPackageName = secondary.getPackageName();
      if (packageName.equals(secondaryPackageName)) {
        throw e;
      } else {

        return ContextCompat.getDrawable(secondary, id);
      }
    } catch (Resources.NotFoundException e) {
      // fall through and use res.getDrawable
    }

    // Reached when AppCompat is off, was just disabled, or could not find the id; with no theme
    // given, the secondary context's own theme is used.
    return getResourcesDrawable(secondary, id, theme != null ? theme : secondary.getTheme());
  }

  public static Drawable getDrawable(
      Context context, @DrawableRes int id, @Nullable Resources.Theme theme) {
    return loadDrawable(context, context, id, theme);
  }

  public static Drawable getDrawable(
      Context context, Context resourceContext, @DrawableRes int id) {
    // With no theme, AppCompat uses resourceContext as it is and the fallback uses
    // resourceContext's theme.
    return loadDrawable(context, resourceContext, id, /*theme=*/ null);
  }
}
