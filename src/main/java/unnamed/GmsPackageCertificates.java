/*
 * Builds two fixed PackageVerificationConfig values once, at class load: one for Google Play
 * services and one for the Play Store. Each gets a package name, a minimum version, and primary
 * and secondary certificate sets taken from KnownCertificates.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.common.zzu;

@KeepForSdk
@ShowFirstParty
public class GmsPackageCertificates {

    /**
     * Package verification configurations for Google Play services and the Play Store.
     */
    public static final PackageVerificationConfig PLAY_SERVICES_CONFIG;
    public static final PackageVerificationConfig VENDING_CONFIG;

    static {
        // A fresh builder is created for each package, so settings from the first config never
        // carry into the second.
        PackageVerificationConfigBuilder builder;

        // Google Play services
        builder = new PackageVerificationConfigBuilder();
        builder.setPackageName("com.google.android.gms");
        builder.setMinVersion(204200000L);

        // Play services gets two certificate entries per set, while the Play Store below gets one
        // per set.
        builder.setPrimaryCertificates(zzu.zzk(KnownCertificates.PRIMARY_CERT.getBytes(), KnownCertificates.PRIMARY_CERT_ALT.getBytes()));
        builder.setSecondaryCertificates(zzu.zzk(KnownCertificates.SECONDARY_CERT.getBytes(), KnownCertificates.SECONDARY_CERT_ALT.getBytes()));
        PLAY_SERVICES_CONFIG = builder.build();


        // Google Play Store
        builder = new PackageVerificationConfigBuilder();
        builder.setPackageName("com.android.vending");
        builder.setMinVersion(82240000L);

        builder.setPrimaryCertificates(zzu.zzj(KnownCertificates.PRIMARY_CERT.getBytes()));
        builder.setSecondaryCertificates(zzu.zzj(KnownCertificates.SECONDARY_CERT.getBytes()));
        VENDING_CONFIG = builder.build();

    }

}
