package br.dorravio.core;

import br.dorravio.core.event.Event;
import br.dorravio.core.event.EventQueue;
import br.dorravio.core.event.KindOfEvent;
import br.dorravio.core.event.OpponentReady;
import br.dorravio.core.event.ShotAnswer;
import br.dorravio.core.event.TakeHit;

/**
 * Runs the game's event loop on its own thread. Other threads queue events here, and each event is
 * executed only if its kind appears in the list for the current state.
 */
public class Controller implements Runnable
{

	/**The model with all the information of the game.*/
	private Model model;
	/**The queue of events, so threads can communicate.*/
	protected EventQueue eventQueue;
	/**The game state.*/
	private int state;
	/**The user interface.*/
	protected UserInterface userInterface;
	/**The communication interface with the opponent.*/
	protected CommunicationInterface communicationInterface;
	/**The thread that runs the CI*/
	private Thread threadCI;
	/**
	 * Tells if the opponent has finished deployment (If it is false, there is no
	 * guarantee that the opponent really hasn't finished. If it is true, this is
	 * a confirmation.).
	 */
	private boolean oppHasFinishedDeployment = false;
	/** Tells if the player begins shooting (True) or if the opponent begins shooting. */
	private boolean playerBeginsShooting;
	/**If true, it kills everything and ends the program.*/
	protected boolean programFinished;
	/**The list of events that may happen while in the INITIAL state.*/
	private ArrayListInt listInitial;
	/**The list of events that may happen while in the DEPLOYING state.*/
	private ArrayListInt listDeploying;
	/**The list of events that may happen while in the FINISHED_DEPLOYMENT state.*/
	private ArrayListInt listFinishedDeployment;
	/**The list of events that may happen while in the SHOOTING state.*/
	private ArrayListInt listShooting;
	/**The list of events that may happen while in the WAITING_ANSWER state.*/
	private ArrayListInt listWaitingAnswer;
	/**The list of events that may happen while in the WAITING_SHOT state.*/
	private ArrayListInt listWaitingShot;
	/**The list of events that may happen while in the FINISHED state.*/
	private ArrayListInt listFinished;

	/**
	 * Starts in INITIAL with no model and no communication interface. The player shoots first
	 * unless setPlayerBeginsShooting changes it.
	 */
	public Controller(UserInterface userInterface)
	{
		this.model = null;
		this.state = ControllerState.INITIAL;
		this.eventQueue = new EventQueue();
		this.communicationInterface = null;
		this.userInterface = userInterface;
		this.programFinished = false;
		this.playerBeginsShooting = true;
		this.initializeLists();
	}

	/**
	 * Resets for a new game. Nothing else sets the opponent's deployment flag back to false.
	 */
	public void initialize()
	{
		this.oppHasFinishedDeployment = false;
		this.setState(ControllerState.INITIAL);
	}

	private void initializeLists()
	{
		this.listInitial = new ArrayListInt();
		this.listDeploying = new ArrayListInt();
		this.listFinishedDeployment = new ArrayListInt();
		this.listShooting = new ArrayListInt();
		this.listWaitingAnswer = new ArrayListInt();
		this.listWaitingShot = new ArrayListInt();
		this.listFinished = new ArrayListInt();

		this.listInitial.add(KindOfEvent.NEW_GAME_COMMAND);
		this.listInitial.add(KindOfEvent.HELP_COMMAND);
		this.listInitial.add(KindOfEvent.EXIT_COMMAND);
		this.listInitial.add(KindOfEvent.INVALID_COMMAND);

		this.listDeploying.add(KindOfEvent.OPPONENT_READY);
		this.listDeploying.add(KindOfEvent.HELP_COMMAND);
		this.listDeploying.add(KindOfEvent.SHOW_MY_BOARD_COMMAND);
		this.listDeploying.add(KindOfEvent.SHOW_MY_FLEET_COMMAND);
		this.listDeploying.add(KindOfEvent.GET_DEPLOYING_POSSIBILITIES_COMMAND);
		this.listDeploying.add(KindOfEvent.DEPLOY_SHIP_COMMAND);
		this.listDeploying.add(KindOfEvent.EXIT_COMMAND);
		this.listDeploying.add(KindOfEvent.INVALID_COMMAND);
		this.listDeploying.add(KindOfEvent.SHOW_OPP_FLEET_COMMAND);

		this.listFinishedDeployment.add(KindOfEvent.OPPONENT_READY);
		this.listFinishedDeployment.add(KindOfEvent.HELP_COMMAND);
		this.listFinishedDeployment.add(KindOfEvent.SHOW_MY_BOARD_COMMAND);
		this.listFinishedDeployment.add(KindOfEvent.SHOW_MY_FLEET_COMMAND);
		this.listFinishedDeployment.add(KindOfEvent.EXIT_COMMAND);
		this.listFinishedDeployment.add(KindOfEvent.INVALID_COMMAND);
		this.listFinishedDeployment.add(KindOfEvent.SHOW_OPP_FLEET_COMMAND);

		this.listShooting.add(KindOfEvent.SHOOT_COMMAND);
		this.listShooting.add(KindOfEvent.HELP_COMMAND);
		this.listShooting.add(KindOfEvent.SHOW_OPP_FLEET_COMMAND);
		this.listShooting.add(KindOfEvent.SHOW_MY_BOARD_COMMAND);
		this.listShooting.add(KindOfEvent.SHOW_MY_FLEET_COMMAND);
		this.listShooting.add(KindOfEvent.SHOW_OPP_BOARD_COMMAND);
		this.listShooting.add(KindOfEvent.EXIT_COMMAND);
		this.listShooting.add(KindOfEvent.INVALID_COMMAND);

		this.listWaitingAnswer.add(KindOfEvent.HELP_COMMAND);
		this.listWaitingAnswer.add(KindOfEvent.SHOW_OPP_FLEET_COMMAND);
		this.listWaitingAnswer.add(KindOfEvent.SHOW_MY_BOARD_COMMAND);
		this.listWaitingAnswer.add(KindOfEvent.SHOW_MY_FLEET_COMMAND);
		this.listWaitingAnswer.add(KindOfEvent.SHOW_OPP_BOARD_COMMAND);
		this.listWaitingAnswer.add(KindOfEvent.EXIT_COMMAND);
		this.listWaitingAnswer.add(KindOfEvent.SHOT_ANSWER);
		this.listWaitingAnswer.add(KindOfEvent.INVALID_COMMAND);

		this.listWaitingShot.add(KindOfEvent.HELP_COMMAND);
		this.listWaitingShot.add(KindOfEvent.SHOW_OPP_FLEET_COMMAND);
		this.listWaitingShot.add(KindOfEvent.SHOW_MY_BOARD_COMMAND);
		this.listWaitingShot.add(KindOfEvent.SHOW_MY_FLEET_COMMAND);
		this.listWaitingShot.add(KindOfEvent.SHOW_OPP_BOARD_COMMAND);
		this.listWaitingShot.add(KindOfEvent.EXIT_COMMAND);
		this.listWaitingShot.add(KindOfEvent.TAKE_HIT);
		this.listWaitingShot.add(KindOfEvent.INVALID_COMMAND);

		this.listFinished.add(KindOfEvent.NEW_GAME_COMMAND);
		this.listFinished.add(KindOfEvent.HELP_COMMAND);
		this.listFinished.add(KindOfEvent.EXIT_COMMAND);
		this.listFinished.add(KindOfEvent.INVALID_COMMAND);
		this.listFinished.add(KindOfEvent.END_GAME_COMMAND);
	}

	public Model getModel()
	{
		return model;
	}

	public void setModel(Model model)
	{
		this.model = model;
	}

	public EventQueue getEventLine()
	{
		return eventQueue;
	}

	public int getState()
	{
		return state;
	}

	/**
	 * Only an actual change reaches the user interface, so setting the current state again gives
	 * no notification.
	 */
	public void setState(int estado)
	{
		if(this.state == estado)
		{
			return;
		}
		this.state = estado;
		//Notifies state change.
		this.userInterface.notifyStateChange();
	}

	public void killChildThreads()
	{
		if(threadCI != null)
		{
			// Waiting on the Thread object works because the JVM notifies a thread's monitor when
			// that thread ends. The lock must be held to call wait on it.
			synchronized (threadCI)
			{
				//Kills the thread.
				this.communicationInterface.killThread();
				if(threadCI.isAlive())
				{
					try
					{
						threadCI.wait();
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					threadCI = null;
				}
			}
		}
	}

	public UserInterface getUserInterface()
	{
		return userInterface;
	}

	public CommunicationInterface getCommunicationInterface()
	{
		return communicationInterface;
	}

	public void setCommunicationInterface(CommunicationInterface communicationInterface)
	{
		this.communicationInterface = communicationInterface;
		// Each call starts a new thread running the given interface.
		this.threadCI = new Thread(this.communicationInterface);
		this.threadCI.start();
	}

	/**
	 * Tells if a given event has to be treated
	 * while in the current state.
	 * @param event - The event to be validated.
	 * @return True - If the event has to be treated
	 * in the current state. False - Otherwise.
	 */
	private boolean appropriateEvent(Event event)
	{
		//ArrayList with the possible events.
		ArrayListInt list = null;
		//Checks which is the current state and select
		//the list of events that may be treated in this
		//state.
		switch (state)
		{
		// A kind missing from the current state's list is dropped without any message. For
		// example, SHOOT_COMMAND arriving in WAITING_SHOT is ignored.
		case ControllerState.INITIAL:
			list = this.listInitial;
			break;
		case ControllerState.DEPLOYING:
			list = this.listDeploying;
			break;
		case ControllerState.FINISHED_DEPLOYMENT:
			list = this.listFinishedDeployment;
			break;
		case ControllerState.SHOOTING:
			list = this.listShooting;
			break;
		case ControllerState.WAITING_ANSWER:
			list = this.listWaitingAnswer;
			break;
		case ControllerState.WAITING_SHOT:
			list = this.listWaitingShot;
			break;
		case ControllerState.FINISHED:
			list = this.listFinished;
			break;
		}
		//Checks if the event is present in the specific list for this state.
		return list.contains(event.getKindOfEvent());
	}

	public void queueEvent(Event event)
	{
		//Queues the event on the queue line.
		this.eventQueue.add(event);
	}

	/**
	 * Treats an event.
	 * @param event - The event to be treated.
	 */
	protected void treatEvent(Event event)
	{
		//If the event is appropriate for this state, it is treated.
		if(this.appropriateEvent(event))
		{
			// Runs on the controller thread while run() still holds the queue's monitor.
			event.execute(this);
		}
	}

	public boolean oppHasFinishedDeployment()
	{
		return this.oppHasFinishedDeployment;
	}

	public boolean playerBeginsShooting()
	{
		return this.playerBeginsShooting;
	}

	public void setPlayerBeginsShooting(boolean bool)
	{
		this.playerBeginsShooting = bool;
	}

	/**
	 * Whichever side finishes second starts the game. If the opponent's OPPONENT_READY has already
	 * arrived, the game starts now; otherwise this side waits in FINISHED_DEPLOYMENT for
	 * setOppHasFinishedDeployment. The opponent is told in both cases, after the local state has
	 * changed.
	 */
	public void playerHasFinishedDeployment()
	{
		//If the opponent has finished deployment.
		if(this.oppHasFinishedDeployment())
		{
			//Prints a message.
			this.userInterface.printOppHasFinishedDeployment();
			//Start the game.
			this.startGame();
		}
		//If the opponent has not finished deployment.
		else
		{
			//The user has finishes deployment so we change to
			//the FINISHED_DEPLOYMENT state.
			this.setState(ControllerState.FINISHED_DEPLOYMENT);
			//Prints a message.
			this.userInterface.printOppHasNotFinishedDeployment();
		}
		//Notifies the opponent the user has finished deployment.
		this.notifyFinishedDeployment();
	}

	/**
	 * The flag is kept even while still DEPLOYING, so playerHasFinishedDeployment can start the
	 * game later. Here the game starts only if the local player is already waiting in
	 * FINISHED_DEPLOYMENT.
	 */
	public void setOppHasFinishedDeployment()
	{
		this.oppHasFinishedDeployment = true;

		//If the player has finished deployment.
		if(this.state == ControllerState.FINISHED_DEPLOYMENT)
		{
			//Prints a message.
			this.userInterface.printOppHasFinishedDeployment();
			//Start the game.
			this.startGame();
		}
	}

	/**
	 * The first turn is fixed by playerBeginsShooting: SHOOTING if true, WAITING_SHOT if false.
	 */
	public void startGame()
	{
		//If the player begins shooting.
		if(this.playerBeginsShooting())
		{
			//Changes to the SHOOTING STATE.
			this.setState(ControllerState.SHOOTING);
			//Prints a message.
			this.userInterface.printPlayerTurn();
		}
		//If the opponent begins shooting.
		else
		{
			//Changes to the WAITING_SHOT STATE.
			this.setState(ControllerState.WAITING_SHOT);
			//Prints a message.
			this.userInterface.printOppTurn();
		}
	}

	public void notifyFinishedDeployment()
	{
		//Send a finished deployment event.
		this.communicationInterface.sendEvent(new OpponentReady());
	}

	public void sendShotAnswer(ShotAnswer respostaTiro)
	{
		//Send a shot answer event.
		communicationInterface.sendEvent(respostaTiro);
	}

	public void sendShot(TakeHit tiro)
	{
		//Send the shot event.
		communicationInterface.sendEvent(tiro);
	}

	/**
	 * Events are removed in arrival order, one at a time. wait releases the queue's monitor, so
	 * others can add events while this thread sleeps, and after waking the loop checks the queue
	 * again. programFinished is read only at the top of each pass, so the loop ends after the pass
	 * in which it was set.
	 */
	public void run()
	{
		while(!this.programFinished)
		{
			//Synchronizes queue.
			synchronized (this.eventQueue)
			{
				//If the eventQueue is empty.
				if(this.eventQueue.isEmpty())
				{
					try
					{
						//Waits an event to come.
						this.eventQueue.wait();
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					//Treats the first event in the queue list.
					this.treatEvent(this.eventQueue.remove(0));
				}
			}
		}
		//Kill the threads.
		System.out.println("\nControlador: terminando threads filhas...");
		// Child threads are stopped only after the event loop has ended.
		this.killChildThreads();
		System.out.println("\nControlador: finalizando...");
	}

	/**
	 * Only raises the flag; run() stops on its next pass.
	 */
	public void endProgram()
	{
		this.programFinished = true;
	}

}
