/*
 * Converts game events to and from the space-separated text messages sent over Bluetooth.
 * convertEventToString switches on the event kind and builds a message that starts with a kind
 * token and is followed by that event's fields: coordinates, a cell-content token and a
 * game-status token. convertStringToEvent splits a received message on spaces, picks the event
 * from the first token and parses the rest. It returns null for an unknown kind, too few fields or
 * non-numeric coordinates. testContent and testString map CellContent codes to tokens and back, so
 * the two methods must be changed together.
 */
package br.dorravio.bluetooth;

import br.dorravio.core.CellContent;
import br.dorravio.core.Coordinate;
import br.dorravio.core.event.Event;
import br.dorravio.core.event.KindOfEvent;
import br.dorravio.core.event.OpponentReady;
import br.dorravio.core.event.ShotAnswer;
import br.dorravio.core.event.TakeHit;

import java.util.Vector;

/** Esta classe é responsável por gerar os Events que foram recebidos pelo bluetooth. Para isso ela recebe uma String e forma o Event correspondente */  
public class ICTradutor {
	/**
	 * Used both to terminate every field when building and to cut fields when parsing, so any
	 * token containing a space would break the message layout.
	 */
	private static final String SEPARATOR = " ";
		
	private static final String KIND_ADV_POSICIONADO = "posicionado";
	private static final String KIND_TIRO_ADV = "tiro";
	private static final String KIND_RESPOSTA_TIRO = "resp";
	private static final String JOGO_FINALIZADO = "finalizado";
	private static final String JOGO_NAO_FINALIZADO = "continua";
	
	private static final String CONTENT_DESCONHECIDO = "desc";
	private static final String CONTENT_AGUA = "agua"; 
	private static final String CONTENT_AGUA_AT = "agua_at";
	private static final String CONTENT_NAVIO = "ship";
	private static final String CONTENT_NAVIO_AT = "navio_at";
	private static final String CONTENT_CANOA = "canoa";
	private static final String CONTENT_SUB = "sub";
	private static final String CONTENT_ENC = "enc";
	private static final String CONTENT_PA = "pa";
	private static final String CONTENT_CANOA_AT = "canoa_at";
	private static final String CONTENT_SUB_AT = "sub_at";
	private static final String CONTENT_ENC_AT = "enc_at";
	private static final String CONTENT_PA_AT = "pa_at";
		
	public ICTradutor(){}
	
	/**
	 * Every field, the last one included, is followed by the separator, so built messages always
	 * end with a space.
	 */
	private String append(String str1, String str2){
		return str1 + str2 + SEPARATOR;
	}
	
	private String[] split(String str){
		Vector s = new Vector();
		int index1 = 0;
		System.out.println("split start...................");

		// Each pass takes the text before the next separator and drops it together with the
		// separator; two adjacent spaces therefore yield an empty element.
		index1 = str.indexOf(SEPARATOR);
		while (index1 >= 0){
			s.addElement(str.substring(0, index1));
			str = str.substring(index1+SEPARATOR.length());
			index1 = str.indexOf(SEPARATOR);
		}
		// The remainder after the last separator is always added, so the array has at least one
		// element; for a built message ending in a space it is an empty string, e.g. "tiro 3 4 "
		// gives tiro, 3, 4 and "".
		s.addElement(str);
		
		String[] resultado;
		resultado = new String[s.size()];
		
		if (s.size() > 0){
			for (int i = 0; i< s.size(); i++){
				resultado[i] = (String) s.elementAt(i);
				System.out.println(resultado[i]);
			}
			return resultado;
		}
		return resultado;
	}
	
	/** ******* Converte Event em String */
	public String convertEventToString(Event event){
		
		// Each case casts to the subclass matching the kind; any other kind falls through to null.
		switch (event.getKindOfEvent()){
			case KindOfEvent.OPPONENT_READY:{
				return genOppReadyStr((OpponentReady) event);
			}
			case KindOfEvent.TAKE_HIT:{
				return genTakeHitStr((TakeHit) event);
			}
			case KindOfEvent.SHOT_ANSWER:{
				return genShotAnswerStr((ShotAnswer) event);
			}
		}
		
		return null;
	}
	
	private String genOppReadyStr(OpponentReady evento){
		String sms = "";
		
		sms = append(sms, KIND_ADV_POSICIONADO);
		System.out.println(sms);
		return sms;
	}
	
	private String genTakeHitStr(TakeHit evento){
		Coordinate coord;
		
		String sms = "";
		
		// Layout is kind, first coordinate, second coordinate, e.g. "tiro 3 4 ".
		sms = append(sms, KIND_TIRO_ADV);
		
		coord = evento.getCoord();
		sms = append(sms, Integer.toString(coord.geti()));
		sms = append(sms, Integer.toString(coord.getj()));
		
		System.out.println(sms);
		return sms;
	}
	
	private String genShotAnswerStr(ShotAnswer evento){
		Coordinate coord;
		int content;
		boolean finalizado;
		
		String sms = "";
		
		// Layout is kind, two coordinates, content token and status token, e.g. "resp 2 5 agua_at
		// continua ".
		sms = append(sms, KIND_RESPOSTA_TIRO);
		
		coord = evento.getCoord();
		content = evento.getContent();
		finalizado = evento.isGameOver();
		
		sms = append(sms, Integer.toString(coord.geti()));
		sms = append(sms, Integer.toString(coord.getj()));
		sms = append(sms, testContent(content));

		if (finalizado)
			sms = append(sms, JOGO_FINALIZADO);
		else
			sms = append(sms, JOGO_NAO_FINALIZADO);
		System.out.println(sms);
		
		return sms;		
	}
	
	/**
	 * An unlisted code returns an empty string, which produces an empty field in the message and
	 * is read back as UNKNOWN by testString.
	 */
	private String testContent(int content){
		switch (content){
			case CellContent.UNKNOWN: return CONTENT_DESCONHECIDO;
			case CellContent.WATER: return CONTENT_AGUA;
			case CellContent.HIT_WATER: return CONTENT_AGUA_AT;
			case CellContent.CANOE: return CONTENT_CANOA;
			case CellContent.HIT_CANOE: return CONTENT_CANOA_AT;
			case CellContent.SUBMARINE: return CONTENT_SUB;
			case CellContent.HIT_SUBMARINE: return CONTENT_SUB_AT;
			case CellContent.BATTLESHIP: return CONTENT_ENC;
			case CellContent.HIT_BATTLESHIP: return CONTENT_ENC_AT;
			case CellContent.AIRCRAFT_CARRIER: return CONTENT_PA;
			case CellContent.HIT_AIRCRAFT_CARRIER: return CONTENT_PA_AT;
			case CellContent.SHIP: return CONTENT_NAVIO;
			case CellContent.HIT_SHIP: return CONTENT_NAVIO_AT;

		}
		return "";
	}
	
		
	/** *****Converte String em Event */
	public Event convertStringToEvent(String str){
		String[] s;
		System.out.println("String recebida: "+str);
		
		// Only the first token is compared here; the field checks below count the trailing empty
		// element too.
		s = split(str);
		
		if (s.length == 0) return null;
		
		int index = 0;
		
		try {
			if (s[index].equals(KIND_ADV_POSICIONADO)){
				return genOppReadyEvent(s);
			}else 
			if (s[index].equals(KIND_TIRO_ADV)){
				// The count includes the trailing empty element, so "tiro 3 " passes with three
				// elements and then parseInt on the empty third one throws, which is caught below.
				if (s.length < 3) return null;
				return genTakeHitEvent(s);
			}else 
			if (s[index].equals(KIND_RESPOSTA_TIRO)){
				// Needs kind, two coordinates, content and status.
				if (s.length < 5) return null;
				return genShotAnswerEvent(s);
			}
		} catch (NumberFormatException e) {
			System.out.println("Mensagem invalida: "+str);
			return null;
		}
		return null;			
	}
	
	private Event genOppReadyEvent(String[] msg){
		return new OpponentReady();
	}
	
	private Event genTakeHitEvent(String[] msg){
		int i, j;
		Coordinate c;
		
		// Fields 1 and 2 hold the coordinates in the same order genTakeHitStr writes them.
		i = Integer.parseInt(msg[1]);
		j = Integer.parseInt(msg[2]);
		
		c = new Coordinate(i,j);
		
		System.out.print("Event gerado: ");
		c.print();System.out.println();
		
		return new TakeHit(c);
	}
	
	private Event genShotAnswerEvent(String[] msg){
		
		int i, j;
		Coordinate c;
		int content;
		boolean fimDeJogo;
		
		i = Integer.parseInt(msg[1]);
		j = Integer.parseInt(msg[2]);
		
		c = new Coordinate(i,j);
		// Unrecognized content tokens become UNKNOWN instead of failing.
		content = testString(msg[3]);
		
		// Any status token other than the finished one is read as the game continuing.
		if (msg[4].equals(JOGO_FINALIZADO )) fimDeJogo = true;
		else 	fimDeJogo = false;
		
		System.out.print("Event gerado: ");
		c.print();
		System.out.println(" content = "+content+" fimDeJogo = "+fimDeJogo);
		
		return new ShotAnswer (c, content, fimDeJogo);
	}
	
	/**
	 * Reverse of testContent; "desc" has no check of its own and reaches UNKNOWN through the final
	 * return, like any other unmatched token.
	 */
	private int testString(String str){
		if(str.equals(CONTENT_AGUA)) return CellContent.WATER;
		if(str.equals(CONTENT_AGUA_AT)) return CellContent.HIT_WATER;
		if(str.equals(CONTENT_NAVIO)) return CellContent.SHIP;
		if(str.equals(CONTENT_NAVIO_AT)) return CellContent.HIT_SHIP;
		if(str.equals(CONTENT_CANOA)) return CellContent.CANOE;
		if(str.equals(CONTENT_SUB)) return CellContent.SUBMARINE;
		if(str.equals(CONTENT_ENC)) return CellContent.BATTLESHIP;
		if(str.equals(CONTENT_PA)) return CellContent.AIRCRAFT_CARRIER;
		if(str.equals(CONTENT_CANOA_AT)) return CellContent.HIT_CANOE;
		if(str.equals(CONTENT_SUB_AT)) return CellContent.HIT_SUBMARINE;
		if(str.equals(CONTENT_ENC_AT)) return CellContent.HIT_BATTLESHIP;
		if(str.equals(CONTENT_PA_AT)) return CellContent.HIT_AIRCRAFT_CARRIER;
		
		return CellContent.UNKNOWN;
	}
}
