package br.dorravio.graphics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import br.dorravio.core.Controller;

import javax.bluetooth.LocalDevice;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Drives the game in MicroEmulator's Headless mode as a player would: by the
 * screens' commands and the canvas keys. Its main reads the same calls, one a
 * line, so a test can drive a second phone in another JVM.
 */
public class Phone
{

	public static void start() throws Exception
	{
		// Uses the system class loader, so GraphicInterface here is the class the MIDlet runs and
		// getInstance returns its instance.
		Headless.main(new String[] { "--usesystemclassloader", GraphicInterface.class.getName() });
		waitFor("Bem Vindo!");
	}

	static DisplayAccess access()
	{
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static Displayable current()
	{
		return access().getCurrent();
	}

	/** The current screen as text: its title, items or alert text, and its commands. */
	public static String screen()
	{
		Displayable d = current();
		if (d == null)
		{
			// No screen yet reads as empty text.
			return "";
		}
		StringBuffer sb = new StringBuffer(String.valueOf(d.getTitle()));
		if (d instanceof Alert)
		{
			sb.append('|').append(((Alert) d).getString());
		}
		else if (d instanceof List)
		{
			for (int i = 0; i < ((List) d).size(); i++)
			{
				sb.append('|').append(((List) d).getString(i));
			}
		}
		else if (d instanceof GraphicsDrawer)
		{
			// The board shows its deployment state and its private message, read by reflection.
			sb.append("|state ").append(((GraphicsDrawer) d).getEstadoPosicionamento()).append('|').append(message((GraphicsDrawer) d));
		}
		else if (d instanceof Form)
		{
			for (int i = 0; i < ((Form) d).size(); i++)
			{
				if (((Form) d).get(i) instanceof StringItem)
				{
					sb.append('|').append(((StringItem) ((Form) d).get(i)).getText());
				}
			}
		}
		Vector commands = access().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++)
		{
			sb.append("|[").append(((CommandUI) commands.elementAt(i)).getCommand().getLabel()).append(']');
		}
		return sb.toString();
	}

	static String message(GraphicsDrawer board)
	{
		try
		{
			Field message = GraphicsDrawer.class.getDeclaredField("message");
			message.setAccessible(true);
			return (String) message.get(board);
		} catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	static GraphicsDrawer board()
	{
		return (GraphicsDrawer) current();
	}

	public static Controller controller()
	{
		return GraphicInterface.getInstance().getControlador();
	}

	/** True when the controller has treated every event queued (it treats them holding the queue). */
	static boolean idle()
	{
		// No controller yet counts as idle.
		if (controller() == null)
		{
			return true;
		}
		synchronized (controller().getEventLine())
		{
			return controller().getEventLine().isEmpty();
		}
	}

	/** How many live threads have a frame that names 'method'. */
	public static int threadsRunning(String method)
	{
		int threads = 0;
		for (Iterator stacks = Thread.getAllStackTraces().values().iterator(); stacks.hasNext();)
		{
			// Counts a thread when any frame of its stack names the method.
			if (Arrays.asList((Object[]) stacks.next()).toString().indexOf(method) >= 0)
			{
				threads++;
			}
		}
		return threads;
	}

	public static String waitFor(String text) throws InterruptedException
	{
		for (int i = 0; i < 600; i++)
		{
			// The screen is read only when no event waits, so a screen about to change isn't taken
			// for the awaited one. 600 × 100 ms gives 60 s.
			String screen = idle() ? screen() : "";
			if (screen.indexOf(text) >= 0)
			{
				return screen;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("'" + text + "' not shown; the screen is: " + screen());
	}

	/** Chooses an item of the current list, as the phone's select key does. */
	public static void select(String item) throws InterruptedException
	{
		// endsWith lets "Porta Avioes" pick "(1) Porta Avioes".
		waitFor(item);
		List list = (List) current();
		for (int i = 0; i < list.size(); i++)
		{
			if (list.getString(i).endsWith(item))
			{
				// The list is its own listener; firing SELECT_COMMAND does what the select key
				// would.
				list.setSelectedIndex(i, true);
				((CommandListener) list).commandAction(List.SELECT_COMMAND, list);
				return;
			}
		}
		throw new AssertionError("no item '" + item + "' in " + screen());
	}

	public static void command(String label) throws InterruptedException
	{
		waitFor("[" + label + "]");
		Vector commands = access().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++)
		{
			Command command = ((CommandUI) commands.elementAt(i)).getCommand();
			if (command.getLabel().equals(label))
			{
				access().commandAction(command, current());
				return;
			}
		}
	}

	/** Presses the key of a game action (Canvas.UP, DOWN, LEFT, RIGHT) on the board. */
	public static void key(int gameAction)
	{
		access().keyPressed(((Canvas) current()).getKeyCode(gameAction));
	}

	/** Moves the board's cursor to line i, column j. */
	public static void moveTo(int i, int j) throws InterruptedException
	{
		while (board().getY() != i)
		{
			// pressUntil waits until the cursor leaves its cell, so each loop turn moves it
			// exactly one cell.
			pressUntil(board().getY() < i ? Canvas.DOWN : Canvas.UP, board().getY(), board().getX(), -1);
		}
		while (board().getX() != j)
		{
			pressUntil(board().getX() < j ? Canvas.RIGHT : Canvas.LEFT, board().getY(), board().getX(), -1);
		}
	}

	/** Presses a key until the board reaches the state 'state' or, for no state (-1), the cursor leaves (i, j). */
	static void pressUntil(int gameAction, int i, int j, int state) throws InterruptedException
	{
		// Up to 50 presses, each polled 10 times, 10 ms apart.
		for (int t = 0; t < 50; t++)
		{
			key(gameAction);
			for (int w = 0; w < 10; w++)
			{
				Thread.sleep(10);
				if (state < 0 ? board().getY() != i || board().getX() != j : board().getEstadoPosicionamento() == state)
				{
					return;
				}
			}
		}
		throw new AssertionError("the key " + gameAction + " did nothing on " + screen());
	}

	/** Places a ship from the ships menu at line i, column j, towards the direction of the key (a game action). */
	public static void deploy(String ship, int i, int j, int direction) throws InterruptedException
	{
		command("Posicionar");
		waitFor("Escolha um Navio:");
		place(ship, i, j, direction);
	}

	/** Chooses a ship in the ships menu and places it. */
	public static void place(String ship, int i, int j, int direction) throws InterruptedException
	{
		// Counted before placing, so the wait below ends once this ship is deployed, after at most
		// 10 s.
		int left = controller().getModel().howManyShipsHaventBeenDeployed();
		select(ship);
		waitFor("state 2|");
		moveTo(i, j);
		command("OK");
		waitFor("state 3|");
		// Presses until the board reaches state 4.
		pressUntil(direction, -1, -1, 4);
		command("Confirmar");
		for (int t = 0; t < 100 && controller().getModel().howManyShipsHaventBeenDeployed() == left; t++)
		{
			Thread.sleep(100);
		}
	}

	/** Places the fleet from its ship 'first' on, downwards from the cells in FLEET. */
	public static void deployFleet(int first) throws InterruptedException
	{
		for (int n = first; n < FLEET.length; n++)
		{
			// Every ship is laid downward; FLEET_SHIPS names the ship for each cell.
			deploy(FLEET_SHIPS[n], FLEET[n][0], FLEET[n][1], Canvas.DOWN);
		}
	}

	public static final String[] FLEET_SHIPS = { "Porta Avioes", "Encouracado", "Encouracado",
			"Encouracado", "Submarino", "Submarino", "Submarino", "Submarino" };
	public static final int[][] FLEET = { { 0, 0 }, { 0, 2 }, { 0, 4 }, { 0, 6 }, { 0, 8 }, { 5, 0 }, { 5, 2 }, { 5, 4 } };

	/** Fires at line i, column j and returns the alert that answers. */
	public static String shoot(int i, int j) throws InterruptedException
	{
		command("Atirar");
		waitFor("state 7|");
		moveTo(i, j);
		command("OK");
		// The alert is the answer; OK dismisses it before returning.
		String answer = waitFor("Atencao!");
		command("OK");
		return answer;
	}

	/** Runs the calls read from stdin, one a line ("select Novo Jogo", "shoot 4 4"...), and answers each with "phone> ok ..." or "phone> error ...". */
	public static void main(String[] args) throws Exception
	{
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null)
		{
			// Takes the text after the first space. "deployFleet" has none, so indexOf gives -1
			// and call is the whole line.
			String call = line.substring(line.indexOf(' ') + 1);
			String answer;
			try
			{
				if (line.startsWith("select "))
				{
					select(call);
					answer = "";
				}
				else if (line.startsWith("command "))
				{
					command(call);
					answer = "";
				}
				else if (line.startsWith("waitFor "))
				{
					answer = waitFor(call);
				}
				else if (line.startsWith("shoot "))
				{
					// Line and column must be single digits: "4 4" is read at characters 0 and 2.
					answer = shoot(Integer.parseInt(call.substring(0, 1)), Integer.parseInt(call.substring(2)));
				}
				else if (line.equals("deployFleet"))
				{
					deployFleet(0);
					answer = "";
				}
				else
				{
					// Any other call, such as "address", answers with the Bluetooth address.
					answer = LocalDevice.getLocalDevice().getBluetoothAddress();
				}
				answer = "ok " + answer;
			} catch (Throwable e)
			{
				answer = "error " + e;
			}
			// Keeps each answer on one line, so RemotePhone reads all of it.
			System.out.println("phone> " + answer.replace('\n', ' '));
		}
		// Ends the JVM once stdin closes.
		System.exit(0);
	}

}
