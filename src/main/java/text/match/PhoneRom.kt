/*
 * Works out which vendor system skin a device runs, and its version, from a brand string the
 * caller passes in, and caches the result in three object-level fields. Each public getter runs
 * detectRom only while brandName is still empty, so the brand passed on the call that triggers
 * detection decides the result and later arguments are ignored. detectRom normalizes the brand and
 * picks a branch. Each branch fills brandName, brandVersion and displayName from vendor system
 * properties read through readSystemProperty, and two branches also probe isHarmonyOs. Unknown
 * brands fall back to the platform release string.
 */
package text.match

import android.os.Build

import java.util.Locale

/**
 * PhoneRom
 *
 * 手机系统信息
 */
object PhoneRom
{

    // An empty value means detection has not produced a name yet; all three getters use this as
    // their cache check.
    private var brandName:String = ""
    private var brandVersion:String = ""
    private var displayName:String = ""

    // Loads a vendor class by reflection and calls its getOsBrand method, passing the Class object
    // as receiver. Any exception, such as the class being absent, is caught and yields false; a
    // non-empty result yields true.
    private fun isHarmonyOs(): Boolean {
        return try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass) as String
            osBrand.isNotEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Calls the hidden platform SystemProperties.get(String) through reflection and returns null
    // if that throws; callers turn null into an empty string.
    private fun readSystemProperty(key: String): String? {
        return try {
            val c = Class.forName("android.os.SystemProperties")
            c.getDeclaredMethod("get", String::class.java).invoke(c, key) as String
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    private fun detectRom(phoneBrand: String) {
        try {
            val normalized = normalizeBrand(phoneBrand)

            when (normalized) {
                // HUAWEI / HONOR branch
                "HUAWEI" -> {
                    brandName = if (isHarmonyOs()) {
                        "HarmonyOS"
                    } else {
                        "EMUI"
                    }
                    brandVersion = if (brandName == "HarmonyOS") {
                        readSystemProperty("hw_sc.build.platform.version") ?: ""
                    } else {
                        readSystemProperty("ro.build.version.emui") ?: ""
                    }
                    displayName = brandName + " " + brandVersion
                }
                "HONOR" -> {
                    // Order matters here. The HarmonyOS probe is checked first, then a non-empty
                    // magic version property selects MagicUI, and otherwise EMUI is used. The
                    // version lookup below reads the property that matches this choice.
                    brandName = when {
                        isHarmonyOs() -> "HarmonyOS"
                        !readSystemProperty("ro.build.version.magic").isNullOrEmpty() -> "MagicUI"
                        else -> "EMUI"
                    }
                    brandVersion = when (brandName) {
                        "HarmonyOS" -> readSystemProperty("hw_sc.build.platform.version") ?: ""
                        "MagicUI" -> readSystemProperty("ro.build.version.magic") ?: ""
                        else -> readSystemProperty("ro.build.version.emui") ?: ""
                    }
                    displayName = brandName + " " + brandVersion
                }
                // Xiaomi / Redmi branch
                "XIAOMI", "REDMI" -> {
                    brandName = "MIUI"
                    brandVersion = readSystemProperty("ro.miui.ui.version.name") ?: ""
                    displayName = brandName + " " + brandVersion
                }
                // OPPO / Realme branch
                "OPPO", "REALME" -> {
                    brandName = "ColorOS"
                    brandVersion = readSystemProperty("ro.build.version.opporom") ?: ""
                    displayName = brandName + " " + brandVersion
                }
                // vivo branch
                "VIVO" -> {
                    brandName = "Funtouch"
                    brandVersion = readSystemProperty("ro.vivo.os.version") ?: ""
                    displayName = brandName + " " + brandVersion
                }
                // OnePlus branch
                "ONEPLUS" -> {
                    brandName = "HydrogenOS"
                    brandVersion = readSystemProperty("ro.rom.version") ?: ""
                    displayName = brandName + " " + brandVersion
                }
                // Flyme branch
                "MEIZU" -> {
                    brandName = "Flyme"
                    brandVersion = readSystemProperty("ro.build.display.id") ?: ""
                    displayName = brandName + " " + brandVersion
                }
                // nubia branch.
                "NUBIA" -> {
                    // Both name and version come from properties here, so brandName can stay
                    // empty, and then every getter call runs detection again.
                    brandName = readSystemProperty("ro.build.nubia.rom.name").orEmpty()
                    brandVersion = readSystemProperty("ro.build.nubia.rom.code") ?: ""
                    displayName = "$brandName $brandVersion"
                }

                else -> {
                    brandName = "Android"
                    brandVersion = Build.VERSION.RELEASE
                    // Uses the normalized brand rather than brandName, so "Google" on release 14
                    // gives "GOOGLE Android 14"; an empty brand gives a leading space.
                    displayName = "$normalized Android $brandVersion"
                }
            }
        } catch (e: Exception) {
            // Fields assigned before the exception keep their values; if brandName is still empty,
            // the next getter call retries detection.
            e.printStackTrace()
        }
    }

    // Removes spaces and upper-cases with the root locale, so the when branches match whatever the
    // spacing or device locale; for example "Red mi" becomes "REDMI".
    fun normalizeBrand(brand: String): String {
        if (brand.isEmpty()) {
            return ""
        }
        return brand.replace(" ", "").uppercase(Locale.ROOT)
    }
    /**
     * Get the ROM name (e.g. MIUI, EMUI, etc).
     *
     * @return ROM name.
     */
    fun getBrandName(phoneBrand: String) : String {
        // Same cache check as the other getters; phoneBrand matters only on the call that triggers
        // detection.
        if (brandName.isEmpty()) {
            detectRom(phoneBrand)
        }
        return brandName
    }

    /**
     * Get the ROM version.
     *
     * @return ROM version.
     */
    fun getVersion(phoneBrand: String) : String {
        if (brandName.isEmpty()) {
            detectRom(phoneBrand)
        }
        return brandVersion
    }

    /**
     * Get the ROM name and version.
     *
     * @return ROM name and version.
     */
    fun getDisplayName(phoneBrand: String): String {
        if (brandName.isEmpty()) {
            detectRom(phoneBrand)
        }
        return displayName
    }
}
