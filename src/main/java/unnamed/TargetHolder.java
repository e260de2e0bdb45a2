/*
 * Immutable wrapper that keeps a single non-null Glide Target reference.
 */
package unnamed;

import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.NotNull;

public final class TargetHolder {
    @NotNull
    public final Target target;

    public TargetHolder(@NotNull Target target) {
        this.target = target;
    }

}
