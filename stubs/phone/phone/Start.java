package phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start on the stand-in phone: launches MainActivity, prints the screen, then plays
 * the commands given as -Dcommands="tap 400 240; frames 60; key BACK" and prints after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Phone phone = new Phone();
		System.out.println(phone.screen());
		for (String command : System.getProperty("commands", "").split(";"))
			if (command.trim().length() > 0)
				System.out.println("> " + command.trim() + "\n" + phone.run(command));
	}
}
