/*
 * Emulator checks, each a static boolean method that looks at one kind of sign. The signs are
 * telephony identifiers compared with fixed lists, system properties and Build fields, socket and
 * device files, kernel driver text, and adb listening in the TCP table. None of the methods
 * depends on another, so callers combine the results as they choose, and a failure to read counts
 * as not found.
 */
package privimex.abdelbasset.mangolibrary.security;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Signs that the app runs in an emulator (QEMU, the SDK emulator or Genymotion): its fixed
 * telephony values, build properties, pipes, drivers and files.
 */
public class FindEmulator {

    /**
     * These lists are matched exactly with List.contains, so a null value from the system never
     * matches.
     */
    private static final List<String> KNOWN_DEVICE_IDS = Arrays.asList("000000000000000", "e2239f6cd68b796a", "012345678912345");
    private static final List<String> KNOWN_IMSI_IDS = Arrays.asList("310260000000000");
    private static final List<String> KNOWN_PIPES = Arrays.asList("/dev/socket/qemud", "/dev/qemu_pipe");
    private static final List<String> KNOWN_QEMU_DRIVERS = Arrays.asList("goldfish");
    private static final List<String> KNOWN_QEMU_FILES = Arrays.asList("/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props");
    private static final List<String> KNOWN_GENY_FILES = Arrays.asList("/dev/socket/genyd", "/dev/socket/baseband_genyd");
    /** The emulator's console numbers are 5554 to 5584, even ones only. */
    private static final String EMULATOR_NUMBER_PREFIX = "155552155";
    /** adb of an emulator listens on TCP port 5555 (15B3 in /proc/net/tcp), state 0A is LISTEN. */
    private static final String ADB_LISTEN_PORT = ":15B3";

    /**
     * The telephony reads need a permission that apps rarely hold; without it they count as not
     * found.
     */
    public static boolean hasKnownDeviceId(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager != null && KNOWN_DEVICE_IDS.contains(telephonyManager.getDeviceId());
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean hasKnownImsi(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager != null && KNOWN_IMSI_IDS.contains(telephonyManager.getSubscriberId());
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean hasKnownPhoneNumber(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephonyManager == null ? null : telephonyManager.getLine1Number();
            // The number must be exactly 11 characters and start with the prefix. substring(7)
            // then takes the last four: the prefix's final 55 and two more digits.
            if (number == null || !number.startsWith(EMULATOR_NUMBER_PREFIX) || number.length() != 11) return false;
            int port = Integer.parseInt(number.substring(7));
            // Example: 15555215556 gives 5556, even and in range, so true; 15555215555 gives 5555,
            // which is odd, so false.
            return port >= 5554 && port <= 5584 && port % 2 == 0;
        } catch (SecurityException | NumberFormatException e) {
            return false;
        }
    }

    public static boolean hasEmulatorBuild(Context context) {
        String hardware = Utilities.getProp(context, "ro.hardware");
        String model = Utilities.getProp(context, "ro.product.model");
        // Each comparison puts the constant first, so a null property or Build field counts as no
        // match; any single hit is enough.
        return "1".equals(Utilities.getProp(context, "ro.kernel.qemu"))
                || "goldfish".equals(hardware) || "ranchu".equals(hardware)
                || "sdk".equals(model) || "google_sdk".equals(model)
                || "generic".equals(Build.BRAND) || "generic".equals(Build.DEVICE);
    }

    public static boolean hasPipes() {
        return anyFileExists(KNOWN_PIPES);
    }

    public static boolean hasQEmuDrivers() {
        // Both files are searched as plain text for each driver name; an unreadable file reads as
        // empty and cannot match.
        for (String driversFile : Arrays.asList("/proc/tty/drivers", "/proc/cpuinfo")) {
            String text = readFile(driversFile);
            for (String driver : KNOWN_QEMU_DRIVERS) {
                if (text.contains(driver)) return true;
            }
        }
        return false;
    }

    public static boolean hasEmulatorAdb() {
        // Each /proc/net/tcp row is split on whitespace: fields[1] is the local address and port
        // in hex, and fields[3] is the state. The header row's fields[1] never ends with the port,
        // and an unreadable file yields one empty row.
        for (String line : readFile("/proc/net/tcp").split("\n")) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length > 3 && fields[1].endsWith(ADB_LISTEN_PORT) && fields[3].equals("0A")) return true;
        }
        return false;
    }

    public static boolean hasQEmuFiles() {
        return anyFileExists(KNOWN_QEMU_FILES);
    }

    public static boolean hasGenyFiles() {
        return anyFileExists(KNOWN_GENY_FILES);
    }

    /**
     * Returns true at the first path that exists; an empty list gives false.
     */
    private static boolean anyFileExists(List<String> paths) {
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /** The file's text, or "" when it cannot be read. */
    private static String readFile(String path) {
        // Reads in 4096-byte chunks until read returns -1. A missing file throws
        // FileNotFoundException, an IOException, and so gives "".
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[4096];
            StringBuilder text = new StringBuilder();
            for (int read; (read = in.read(buffer)) > 0; ) {
                text.append(new String(buffer, 0, read, StandardCharsets.UTF_8));
            }
            return text.toString();
        } catch (IOException e) {
            return "";
        }
    }
}
