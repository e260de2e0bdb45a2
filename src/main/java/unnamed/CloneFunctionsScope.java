/*
 * Member scope whose single given function is a synthesized clone declaration for the containing
 * class returned by sGU(). ZRZ creates that function and returns it as a one-element list. The
 * name comes from CLONE_NAME, set once in the static block, and the Companion returns the same
 * value as the static getter for callers that reach it through Companion.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope;

import org.jetbrains.annotations.NotNull;

public final class CloneFunctionsScope extends GivenFunctionsMemberScope {
   @NotNull
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   @NotNull
   public static final Name CLONE_NAME;

   static {
      CLONE_NAME = Name.identifier("clone");
   }

   @Override
   @NotNull
   public List<kotlin.reflect.jvm.internal.impl.descriptors.qYC> ZRZ() {
      SimpleFunctionImpl cloneFunction = SimpleFunctionImpl.create(sGU(), AnnotationSet.Companion.getEmpty(), CLONE_NAME, CallableMemberDescriptor.Kind.DECLARATION, SourceInfo.NONE);
      // Gives the function the class's this-receiver, OPEN modality and PROTECTED visibility, so
      // subclasses may override or call it while outside code may not.
      cloneFunction.initialize(null, sGU().getThisReceiver(), CollectionsKt__CollectionsKt.aNQ(), CollectionsKt__CollectionsKt.aNQ(), DescriptorUtilsKt.B9Z(sGU()).CYJ(), Modality.OPEN, Visibilities.PROTECTED);
      return ListUtils.listOf(cloneFunction);
   }

   public CloneFunctionsScope(@NotNull StorageManager storageManager, @NotNull ClassDeclaration containingClass) {
      super(storageManager, containingClass);
   }

   public static final Name getCloneName() {
      return CLONE_NAME;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         // The marker-taking constructor only delegates to the no-argument one.
         this();
      }

      @NotNull
      public final Name getCloneName() {
         return CloneFunctionsScope.getCloneName();
      }
   }
}
