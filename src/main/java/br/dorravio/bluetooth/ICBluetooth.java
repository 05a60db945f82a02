/*
 * Bridges a Bluetooth device link and the core Controller: incoming bytes become text, are
 * translated into an Event by ICTradutor and queued on the controller, while outgoing events take
 * the reverse path to device.send. The controller and device are set from outside, and both must
 * be set before messages flow in either direction.
 */
package br.dorravio.bluetooth;

import br.dorravio.core.CommunicationInterface;
import br.dorravio.core.Controller;
import br.dorravio.core.event.Event;
import br.dorravio.graphics.GraphicInterface;

import java.io.IOException;

import net.java.dev.marge.communication.CommunicationListener;
import net.java.dev.marge.entity.Device;

public class ICBluetooth implements CommunicationListener, CommunicationInterface{
    /**
     * Reassigned by every constructor call, so it refers to the most recently created instance.
     */
    private static ICBluetooth instancia = null;
	private Controller controller = null;
	private ICTradutor tradutor = new ICTradutor();
	
	private Device device;
	

	public ICBluetooth(){
		instancia = this;
	}

	/* (non-Javadoc)
	 * @see net.java.dev.marge.communication.CommunicationListener#errorOnReceiving(java.io.IOException) */
	public void errorOnReceiving(IOException e) {
		GraphicInterface.getInstance().exibeAlert(e.getMessage());
		e.printStackTrace();		

	}

	/* (non-Javadoc)
	 * @see net.java.dev.marge.communication.CommunicationListener#errorOnSending(java.io.IOException) */
	public void errorOnSending(IOException e) {
		GraphicInterface.getInstance().exibeAlert(e.getMessage());
		e.printStackTrace();		

	}

	/*
	 * @see net.java.dev.marge.communication.CommunicationListener#receiveMessage(byte[]) */
	public void receiveMessage(byte[] data) {
		// Uses the platform default charset, matching the plain getBytes call in sendEvent.
		String msg = new String(data);
		System.out.println("Recebendo mensagem: "+ msg);
		Event event = tradutor.convertStringToEvent(msg);
		receiveEvent(event);
	}

	/** **************** métodos da <<Interface>> CommunicationInterface */
	
	public void sendEvent(Event event){
		String msg = tradutor.convertEventToString(event);
		System.out.println("Enviando mensagem: "+ msg);
		// Requires setDevice to have been called first.
		device.send(msg.getBytes());
	}

	public void killThread(){
		device.close();
	}
	
	public void receiveEvent(Event event){
		// A message the translator turns into null is dropped instead of queued.
		if (event != null){
			controller.queueEvent(event);		
		}
	}

	public void run(){}
	
	public void setDevice(Device device) {
		this.device = device;
	}
	
	public static ICBluetooth getInstancia(){
		// The constructor registers the new object in instancia, so later calls return that same
		// object.
		if (instancia == null) return new ICBluetooth();
		return instancia;
	}
	
	public Controller getControlador(){
		return controller;	
	}
	
	public void setControlador(Controller controller){
		this.controller = controller;
	}

}
