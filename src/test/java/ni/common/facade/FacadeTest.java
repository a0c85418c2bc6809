/*
 * Checks how FacadeManager turns a command line into a call. A class registered with
 * registerReceiver exposes its @Command methods as namespace.method. The rest of the line is split
 * into quoted or bare arguments, which are matched to @Param parameters by position and converted
 * to each parameter's type. A missing argument takes its @Default value, run through the given
 * converter, or null when it is @Optional; any other mismatch throws CommandException.
 */
package ni.common.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import ni.common.facade.annotations.Command;
import ni.common.facade.annotations.Default;
import ni.common.facade.annotations.Optional;
import ni.common.facade.annotations.Param;
import ni.common.facade.command.CommandException;
import ni.common.facade.command.Converter;
import ni.common.json.JSONArray;

public class FacadeTest {

	public static class Upper implements Converter<String> {
		@Override
		public String convert(String s) {
			return s.toUpperCase();
		}
	}

	public static class Tools extends Facade {
		public Tools(FacadeManager manager) {
			super(manager);
		}

		@Command(ns = "tools")
		public String repeat(@Param(name = "text") String text, @Param(name = "n") @Default("2") int n) {
			return text.repeat(n);
		}

		@Command(ns = "tools")
		public List<Object> echo(@Param(name = "a") double a, @Param(name = "b") JSONArray b,
				@Param(name = "c") @Optional String c, @Param(name = "d") @Default(value = "x", converter = Upper.class) String d) {
			return Arrays.asList(a, b.length(), c, d);
		}

		@Command(ns = "tools")
		public void fail(@Param(name = "why") String why) {
			throw new IllegalStateException(why);
		}

		@Override
		public void shutdown() {
		}
	}

	public static class Clash extends Facade {
		public Clash(FacadeManager manager) {
			super(manager);
		}

		@Command(ns = "TOOLS")
		public int repeat() {
			return 0;
		}

		@Override
		public void shutdown() {
		}
	}

	static void assertCommandFails(FacadeManager m, String line) throws Throwable {
		try {
			m.callCommand(line);
			fail(line);
		} catch (CommandException expected) {
		}
	}

	@Test
	public void commandLines() throws Throwable {
		FacadeManager m = new FacadeManager(null);
		m.registerReceiver(Tools.class);

		// Names match without regard to case, and the quotes keep 'a b' as one argument, repeated
		// 3 times.
		assertEquals("a ba ba b", m.callCommand("Tools.Repeat 'a b' 3"));
		assertEquals("okok", m.callCommand("tools.repeat \"ok\""));
		// b is a JSON array literal with length 3, c is absent and becomes null, and d's default
		// "x" passes through Upper to become "X"; the returned list arrives as a JSONArray.
		Object list = m.callCommand("tools.echo 2.5 [1,2,3]");
		assertTrue(list instanceof JSONArray);
		assertEquals("[2.5,3,null,\"X\"]", list.toString());
		// A value that is given skips the converter, so "d" stays lower case.
		assertEquals("[1,0,\"c\",\"d\"]", m.callCommand("tools.echo 1 [] c d").toString());

		// The failing lines in order: an unknown method, an unclosed quote, a missing required
		// argument, one argument too many, and a word where an int is needed.
		assertCommandFails(m, "tools.nothing 1");
		assertCommandFails(m, "tools.repeat 'a' 'open");
		assertCommandFails(m, "tools.repeat");
		assertCommandFails(m, "tools.repeat 'a' 1 2");
		assertCommandFails(m, "tools.repeat 'a' many");
		// An exception thrown by the command itself reaches the caller as it is, not wrapped in
		// CommandException.
		try {
			m.callCommand("tools.fail 'because'");
			fail();
		} catch (IllegalStateException e) {
			assertEquals("because", e.getMessage());
		}
		// Clash's TOOLS.repeat matches the already registered tools.repeat without regard to case,
		// so registering it throws FacadeException.
		try {
			m.registerReceiver(Clash.class);
			fail();
		} catch (FacadeException expected) {
		}
	}
}
