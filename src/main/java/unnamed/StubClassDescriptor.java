/*
 * Describes a Kotlin class for reflection metadata with fixed answers: no annotations, companion
 * object, type parameters, sealed subclasses or inline representation, default visibility, and
 * every is-flag false. The constructor keeps modality and kind and builds a type constructor from
 * the given supertypes with no type parameters. Member scope, constructors and primary constructor
 * stay unset until initialize is called, so their getters must not run before it. Each @NotNull
 * parameter and return value is checked, and a null goes to throwNullError, which picks the
 * message and exception type from a numeric index.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StubClassDescriptor extends AbstractClassDescriptor {
       /**
        * Null until initialize runs; getUnsubstitutedMemberScope throws IllegalStateException
        * (index 13) if it is read before then.
        */
       public MemberScope memberScope;
       /**
        * Null until initialize; getConstructors throws through index 11 if it is read earlier.
        */
       public Set<ClassConstructorDescriptor> constructors;
       public final Modality modality;
       public final ClassKind kind;
       public final TypeConstructor typeConstructor;
       public ClassConstructorDescriptor primaryConstructor;

       public StubClassDescriptor(
           @NotNull DeclarationDescriptor containingDeclaration,
           @NotNull Name name,
           @NotNull Modality modality,
           @NotNull ClassKind kind,
           @NotNull Collection<KotlinType> supertypes,
           @NotNull SourceElement source,
           boolean isExternal,
           @NotNull StorageManager storageManager
       ) {
         // The superclass call must come first in Java, so the null checks below run only after
         // the superclass has already received these arguments.
         super(storageManager, containingDeclaration, name, source, isExternal);

         if (containingDeclaration == null) {
           throwNullError(0);
         }
         if (name == null) {
           throwNullError(1);
         }
         if (modality == null) {
           throwNullError(2);
         }
         if (kind == null) {
           throwNullError(3);
         }
         if (supertypes == null) {
           throwNullError(4);
         }
         if (source == null) {
           throwNullError(5);
         }
         if (storageManager == null) {
           throwNullError(6);
         }

         this.modality = modality;
         this.kind = kind;
         // Built with an empty parameter list, which matches getDeclaredTypeParameters returning
         // an empty list.
         typeConstructor = new ClassTypeConstructorImpl(this, Collections.emptyList(), supertypes, storageManager);
       }

       /**
        * Sets the three values that the constructor leaves unset; nothing stops a second call,
        * which replaces all three.
        */
       public final void initialize(
           @NotNull MemberScope unsubstitutedMemberScope,
           @NotNull Set<ClassConstructorDescriptor> constructors,
           @Nullable ClassConstructorDescriptor primaryConstructor
       ) {
         if (unsubstitutedMemberScope == null) {
           throwNullError(7);
         }
         if (constructors == null) {
           throwNullError(8);
         }
         memberScope = unsubstitutedMemberScope;
         this.constructors = constructors;
         this.primaryConstructor = primaryConstructor;
       }

       public static void throwNullError(int param) {
         String format;
         switch (param) {
           case 9:
           case 10:
           case 11:
           case 13:
           case 14:
           case 15:
           case 16:
           case 17:
           case 18:
           case 19:
             format = "@NotNull method %s.%s must not return null";
             break;
           default:
             format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
             break;
         }
         int length;
         switch (param) {
           case 9:
           case 10:
           case 11:
           case 13:
           case 14:
           case 15:
           case 16:
           case 17:
           case 18:
           case 19:
             length = 2;
             break;
           default:
             length = 3;
             break;
         }
         // The array size matches the placeholder count of the chosen format, so String.format
         // gets exactly the arguments it needs.
         Object[] args = new Object[length];
         // Index 0 has no case and takes the defaults, "containingDeclaration" here and "<init>"
         // below.
         switch (param) {
           case 1:
             args[0] = "name";
             break;
           case 2:
             args[0] = "modality";
             break;
           case 3:
             args[0] = "kind";
             break;
           case 4:
             args[0] = "supertypes";
             break;
           case 5:
             args[0] = "source";
             break;
           case 6:
             args[0] = "storageManager";
             break;
           case 7:
             args[0] = "unsubstitutedMemberScope";
             break;
           case 8:
             args[0] = "constructors";
             break;
           case 9:
           case 10:
           case 11:
           case 13:
           case 14:
           case 15:
           case 16:
           case 17:
           case 18:
           case 19:
             args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/ClassDescriptorImpl";
             break;
           case 12:
             args[0] = "kotlinTypeRefiner";
             break;
           default:
             args[0] = "containingDeclaration";
             break;
         }
         switch (param) {
           case 9:
             args[1] = "getAnnotations";
             break;
           case 10:
             args[1] = "getTypeConstructor";
             break;
           case 11:
             args[1] = "getConstructors";
             break;
           case 13:
             args[1] = "getUnsubstitutedMemberScope";
             break;
           case 14:
             args[1] = "getStaticScope";
             break;
           case 15:
             args[1] = "getKind";
             break;
           case 16:
             args[1] = "getModality";
             break;
           case 17:
             args[1] = "getVisibility";
             break;
           case 18:
             args[1] = "getDeclaredTypeParameters";
             break;
           case 19:
             args[1] = "getSealedSubclasses";
             break;
           default:
             args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/ClassDescriptorImpl";
             break;
         }
         // Return cases leave args[2] unset because their format has only two placeholders; 7 and
         // 8 name initialize, and 12 names the getter whose argument was null.
         switch (param) {
           case 7:
           case 8:
             args[2] = "initialize";
             break;
           case 9:
           case 10:
           case 11:
           case 13:
           case 14:
           case 15:
           case 16:
           case 17:
           case 18:
           case 19:
             break;
           case 12:
             args[2] = "getUnsubstitutedMemberScope";
             break;
           default:
             args[2] = "<init>";
             break;
         }
         String message = String.format(format, args);
         switch (param) {
           case 9:
           case 10:
           case 11:
           case 13:
           case 14:
           case 15:
           case 16:
           case 17:
           case 18:
           case 19:
             throw new IllegalStateException(message);
           default:
             throw new IllegalArgumentException(message);
         }
       }

       @Override
       @NotNull
       public Annotations getAnnotations() {
         // Always the shared empty annotations; the null check only keeps the @NotNull contract.
         Annotations annotations = Annotations.Companion.empty();
         if (annotations == null) {
           throwNullError(9);
         }
         return annotations;
       }

       @Override
       @Nullable
       public ClassDescriptor getCompanionObjectDescriptor() {
         return null;
       }

       @Override
       @NotNull
       public MemberScope getStaticScope() {
         // Always the empty scope, whatever was passed to initialize.
         MemberScope.Empty empty = MemberScope.Empty.INSTANCE;
         if (empty == null) {
           throwNullError(14);
         }
         return empty;
       }

       @Override
       @NotNull
       public MemberScope getUnsubstitutedMemberScope(@NotNull KotlinTypeRefiner kotlinTypeRefiner) {
         if (kotlinTypeRefiner == null) {
           throwNullError(12);
         }
         // Reading the field once into a local makes the checked value and the returned value the
         // same.
         MemberScope memberScope = this.memberScope;
         if (memberScope == null) {
           throwNullError(13);
         }
         return memberScope;
       }

       @Override
       @NotNull
       public ClassKind getKind() {
         ClassKind classKind = kind;
         if (classKind == null) {
           throwNullError(15);
         }
         return classKind;
       }

       @Override
       @NotNull
       public Modality getModality() {
         Modality modality = this.modality;
         if (modality == null) {
           throwNullError(16);
         }
         return modality;
       }

       @Override
       @NotNull
       public DescriptorVisibility getVisibility() {
         // Visibility is fixed at DescriptorVisibilities.DEFAULT; there is no setter.
         DescriptorVisibility visibility = DescriptorVisibilities.DEFAULT;
         if (visibility == null) {
           throwNullError(17);
         }
         return visibility;
       }

       @Override
       public boolean isFun() {
         return false;
       }

       @Override
       public boolean isCompanionObject() {
         return false;
       }

       @Override
       public boolean isExpect() {
         return false;
       }

       @Override
       public boolean isInline() {
         return false;
       }

       @Override
       @NotNull
       public List<TypeParameterDescriptor> getDeclaredTypeParameters() {
         // Always an empty list, in line with the empty parameter list given to the type
         // constructor.
         List<TypeParameterDescriptor> emptyList = Collections.<TypeParameterDescriptor>emptyList();
         if (emptyList == null) {
           throwNullError(18);
         }
         return emptyList;
       }

       @Override
       @NotNull
       public TypeConstructor getTypeConstructor() {
         // Never null after construction, since the constructor always assigns it.
         TypeConstructor typeConstructor = this.typeConstructor;
         if (typeConstructor == null) {
           throwNullError(10);
         }
         return typeConstructor;
       }

       @Override
       @NotNull
       public Collection<ClassDescriptor> getSealedSubclasses() {
         // Always empty; no sealed subclasses are recorded.
         List<ClassDescriptor> emptyList = Collections.<ClassDescriptor>emptyList();
         if (emptyList == null) {
           throwNullError(19);
         }
         return emptyList;
       }

       @Override
       @Nullable
       public InlineClassRepresentation<SimpleType> getInlineClassRepresentation() {
         return null;
       }

       @Override
       @NotNull
       public Collection<ClassConstructorDescriptor> getConstructors() {
         // Returns the set passed to initialize as it is; reading it before initialize throws
         // through index 11.
         Set<ClassConstructorDescriptor> set = constructors;
         if (set == null) {
           throwNullError(11);
         }
         return set;
       }

       @Override
       public boolean isData() {
         return false;
       }

       @Override
       public boolean isInner() {
         return false;
       }

       @Override
       public boolean isActual() {
         return false;
       }

       @Override
       public boolean isValue() {
         return false;
       }

       @Override
       public ClassConstructorDescriptor getUnsubstitutedPrimaryConstructor() {
         return primaryConstructor;
       }

       /**
        * Prefixes the name, so a class named Foo prints as "class Foo".
        */
       @Override
       public String toString() {
         return "class " + getName();
       }
}
