package com.brironex.find;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1661;
import net.minecraft.server.Main;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/** Runs each test in a class loader of its own, so that each one loads the mod and starts its server anew. */
public class FreshHost implements InvocationInterceptor {

    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
                                    ExtensionContext extensionContext) throws Throwable {
        // JUnit requires each interceptor to call proceed or skip exactly once; the test is run
        // below instead.
        invocation.skip();
        List<URL> classPath = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            // toUri ends an existing folder with a slash, which URLClassLoader needs in order to
            // read it as a folder and not as a jar.
            classPath.add(Path.of(entry).toUri().toURL());
        }
        // The parent is the platform loader, not the app loader, so the mod, the stubs and Main's
        // static server all load again; a server started by one test never reaches the next.
        try (URLClassLoader loader = new URLClassLoader(classPath.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
            // Loaded through the new loader, so the test's static calls to FreshHost and Main
            // reach the copies in that loader.
            Class<?> testClass = loader.loadClass(context.getTargetClass().getName());
            Constructor<?> constructor = testClass.getDeclaredConstructor();
            Method test = testClass.getDeclaredMethod(context.getExecutable().getName());
            constructor.setAccessible(true);
            test.setAccessible(true);
            test.invoke(constructor.newInstance());
        } catch (InvocationTargetException e) {
            // Rethrows the test's own failure so that JUnit reports the assertion and not the
            // reflection wrapper.
            throw e.getCause();
        }
    }

    /** Runs console lines on the server (started on first use) and returns all that was printed meanwhile. */
    public static String run(String... lines) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        PrintStream err = System.err;
        System.setOut(new PrintStream(printed, true));
        // Must follow setOut: System.out is already the capturing stream here, so errors are
        // captured as well.
        System.setErr(System.out);
        try {
            if (Main.server == null) Main.start();
            for (String line : lines) Main.run(line);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    /** Runs the countdown to the start of the hunt, then empties the players' inventories so that no kit item wins. */
    public static String hunt(String... players) {
        // The ten-second countdown takes 200 ticks; the 201st starts the hunt.
        String out = run("tick 201");
        for (String player : players) inventory(player).method_5448();
        return out;
    }

    public static UUID uuid(String name) {
        // Minecraft builds offline-mode player UUIDs by the same rule, so stats keyed by it match.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public static class_1661 inventory(String name) {
        return Main.server.method_3760().method_14602(uuid(name)).method_31548();
    }

    public static String target(String out) {
        return target(out, "");
    }

    /** The target of the last state sent (to the named player), from the printed payload. */
    public static String target(String out, String player) {
        // Only active states count and the last match wins; this gives null if none was sent. An
        // empty name matches any player.
        Matcher matcher = Pattern.compile(player + "\\S* GameStatePayload\\[active=true.*targetItemId=(\\S+)]").matcher(out);
        String target = null;
        while (matcher.find()) target = matcher.group(1);
        return target;
    }

    /** The total ticks of the last state sent, from the printed payload. */
    public static int total(String out) {
        // This gives 0 when no state was printed.
        Matcher matcher = Pattern.compile("totalTicks=(\\d+)").matcher(out);
        int total = 0;
        while (matcher.find()) total = Integer.parseInt(matcher.group(1));
        return total;
    }
}
