package br.dorravio.bluetooth;

import br.dorravio.graphics.BluetoothMenu;
import br.dorravio.graphics.GraphicInterface;

import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import net.java.dev.marge.entity.ClientDevice;
import net.java.dev.marge.entity.config.ClientConfiguration;
import net.java.dev.marge.factory.CommunicationFactory;
import net.java.dev.marge.inquiry.DeviceDiscoverer;
import net.java.dev.marge.inquiry.InquiryListener;
import net.java.dev.marge.inquiry.ServiceDiscoverer;
import net.java.dev.marge.inquiry.ServiceSearchListener;

/**
 * Essa classe é responsável por procurar por dispositivos bluetooth a medida que eles vão sendo encontrado, carregar as informações
 * e exibir uma lista de aparelhos encontrados para serem selecionados.
 * quando um aparelho é escolhido, a conexão bluetooth é criada e a partida é iniciada.
 */
public class ListaDeBuscaBT extends List implements CommandListener, ServiceSearchListener, InquiryListener {
    private BluetoothMenu menuAnterior;
    private Command select; // seleciona um aparelho e começa o jogo
    
    private Command stopOrBack;// para a busca por aparelhos ou volta para o menu anterior

    private Vector devices; // lista de aparelhos encontrados
    
    private CommunicationFactory factory;
    
	public ListaDeBuscaBT(BluetoothMenu menu, CommunicationFactory comFactory){
		// Loads the title "Buscando..." at once; deviceDiscovered updates it with the running
		// count.
		super ("Buscando...", List.IMPLICIT);
		this.menuAnterior = menu;
		this.factory = comFactory;
		devices = new Vector(5);
		
		select = null;
		
		stopOrBack = new Command ("Parar", Command.CANCEL, 1);
		this.addCommand(stopOrBack);
        this.setCommandListener(this);

        // Inicia pesquisa para descobrir outros dispositivos bluetooth próximos
        Thread t = new Thread() {
            public void run() {
                try {
					DeviceDiscoverer.getInstance().startInquiryGIAC(ListaDeBuscaBT.this);
				} catch (BluetoothStateException e) {
					e.printStackTrace();
					inquiryError();
				}
            }
        };
        t.start();
	}

    public void commandAction(Command command, Displayable displayable) {
        if (command == stopOrBack){
        	// A CANCEL type means the inquiry is still running. After it is cancelled, the command
        	// becomes "Voltar" (BACK), so the next press returns to the menu. If cancelInquiry
        	// throws, "Parar" stays.
        	if (command.getCommandType() == Command.CANCEL){
        		// exibe "Voltar"
	            try {
					DeviceDiscoverer.getInstance().cancelInquiry();
					this.removeCommand(command);
					stopOrBack = new Command ("Voltar", Command.BACK, 1);
					this.addCommand(stopOrBack);
				} catch (BluetoothStateException e) {
					e.printStackTrace();
				}
        	}else{
        		// Voltar
        		GraphicInterface.getInstance().mudaTela(menuAnterior);
        	}
        } else if (select != null){
            // pára o inquiry if estiver em andamento
            try {
				DeviceDiscoverer.getInstance().cancelInquiry();
				// The list index is used directly in devices. This works because deviceDiscovered
				// adds to both in the same order.
				ServiceDiscoverer.getInstance().startSearch((RemoteDevice)devices.elementAt(this.getSelectedIndex()),this);
			} catch (BluetoothStateException e) {
				e.printStackTrace();
			}
        }
    }

	public void deviceNotReachable() {
		GraphicInterface.getInstance().exibeAlert(GraphicInterface.getInstance().criaAlert("Nao foi possivel conectar-se com dispositivo!"));
		
	}
 	
	// Conecta ao primeiro serviço encontrado e inicia a partida
    public void serviceSearchCompleted(RemoteDevice rd, ServiceRecord[] records) {
    	try {
    		// Only the first service record found is used for the connection.
    		ClientConfiguration config = new ClientConfiguration(records[0], ICBluetooth.getInstancia());
			ClientDevice newDevice;
			newDevice = factory.connectToServer(config);
			
    		// Envia para o menu anterior o device criado
    		menuAnterior.comecaPartida(newDevice);
		} catch (IOException e) {
			menuAnterior.errorOnConnection(e);
		}
    }

    public void serviceSearchError() {
		GraphicInterface.getInstance().exibeAlert(GraphicInterface.getInstance().criaAlert("Service search error"));
    }

    // Este método eh chamadado para cada dispositivo bluetooth encontrado.
    public void deviceDiscovered(RemoteDevice device, DeviceClass deviceClass) {
    	// "Selecionar" appears only with the first device, so there is nothing to select while the
    	// list is empty.
    	if (select == null){
        	select = new Command ("Selecionar", Command.OK, 1);
            
    		this.addCommand(select);
    	}
    	
        devices.addElement(device); // Salvando para que possamos conectar a ele mais tarde
        this.setTitle("Buscando... "+devices.size());
        try {
            // false lets a cached name be used instead of always querying the device. On failure
            // the address is shown, and an entry is still appended so indices stay aligned with
            // devices.
            this.append(device.getFriendlyName(false), null);
        } catch(IOException e) {
        	this.append(device.getBluetoothAddress(), null);
        	e.printStackTrace();
        }
    }

    //Este método é chamado uma vez quando o Inquiry termina
    public void inquiryCompleted(RemoteDevice [] devices) {
        // The parameter shadows the field. The count comes from the devices collected in
        // deviceDiscovered.
        this.setTitle(this.devices.size() + " encontrados");
    	this.removeCommand(stopOrBack);
    	stopOrBack = new Command ("Voltar", Command.BACK, 1);
    	this.addCommand(stopOrBack);
    }

    // Este método é chamado se houver um erro na inquiry
    public void inquiryError() {
		GraphicInterface.getInstance().exibeAlert(GraphicInterface.getInstance().criaAlert("Inquiry error"));
    }
}
