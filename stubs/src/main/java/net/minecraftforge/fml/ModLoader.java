// Stand-in for Forge's mod loading: finds the @Mod classes named by META-INF/mods.toml on the classpath,
// constructs each with its own mod bus, registers the @Mod.EventBusSubscriber classes on the bus they name
// (client ones too: client and server run in one process), then fires the start-up events.
package net.minecraftforge.fml;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class ModLoader {
	private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
	private static boolean loaded;

	public static synchronized void load() {
		if (loaded)
			return;
		loaded = true;
		try {
			List<String> modIds = new ArrayList<>();
			List<Class<?>> classes = new ArrayList<>();
			for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
				try (InputStream in = toml.openStream()) {
					// Mod ids come from a line regex, not from a TOML parse as in Forge, so only
					// double-quoted modId = "..." lines count.
					Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					while (m.find())
						modIds.add(m.group(1));
				}
				classes.addAll(classesBeside(toml));
			}
			Map<String, Class<?>> modClasses = new LinkedHashMap<>();
			for (String id : modIds)
				for (Class<?> c : classes)
					if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id))
						modClasses.put(id, c);
			for (Map.Entry<String, Class<?>> mod : modClasses.entrySet()) {
				IEventBus modBus = new EventBus();
				MOD_BUSES.put(mod.getKey(), modBus);
				FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
				mod.getValue().getConstructor().newInstance();
				String root = mod.getValue().getPackageName() + ".";
				for (Class<?> c : classes) {
					Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
					if (subscriber == null || !(subscriber.modid().equals(mod.getKey()) || subscriber.modid().isEmpty() && c.getName().startsWith(root)))
						continue;
					(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
				}
			}
			FMLJavaModLoadingContext.set(null);
			for (ForgeRegistry<?> registry : List.copyOf(ForgeRegistries.all()))
				postToMods(new RegisterEvent(registry));
			postToMods(new net.minecraftforge.event.entity.EntityAttributeCreationEvent());
			postToMods(new RegisterCapabilitiesEvent());
			// Each mod gets this in turn on this thread; Forge dispatches common setup to mods in
			// parallel.
			postToMods(new FMLCommonSetupEvent());
			postToMods(new FMLClientSetupEvent());
			postToMods(new EntityRenderersEvent.RegisterRenderers());
			postToMods(new EntityRenderersEvent.RegisterLayerDefinitions());
			postToMods(new RegisterParticleProvidersEvent(Minecraft.m_91087_().particleEngine));
		} catch (ReflectiveOperationException | IOException | URISyntaxException e) {
			// Any failure ends loading at once; Forge gathers mod errors and reports them
			// together.
			throw new IllegalStateException("Mod loading failed", e);
		}
	}

	/** Posts an event on every mod's bus, in mod order. */
	public static void postToMods(Event event) {
		for (IEventBus bus : MOD_BUSES.values())
			bus.post(event);
	}

	private static List<Class<?>> classesBeside(URL toml) throws IOException, URISyntaxException {
		List<String> names = new ArrayList<>();
		if (toml.getProtocol().equals("jar")) {
			try (var jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
				jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(names::add);
			}
		} else {
			Path root = Paths.get(toml.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
			}
		}
		List<Class<?>> classes = new ArrayList<>();
		for (String name : names) {
			try {
				// Each class is loaded, without running its static initialiser, to read its
				// annotations; Forge finds them by scanning class files instead.
				classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
			} catch (ClassNotFoundException | LinkageError e) {
				// a class that does not load is not a mod or a subscriber
			}
		}
		return classes;
	}
}
