/*
 * Draws a battleship board game on an MIDP Canvas and turns arrow keys into cursor moves or
 * ship-direction choices, depending on the numeric state held in estadoIGDesenha. paint clears the
 * screen, then draws the board chosen by mostraTabJog, the green placement previews, the yellow
 * cursor, the message line and the end banner, in that order so later layers cover earlier ones.
 * Boards are fetched lazily from the controller's Model whenever modelChanged is set. Ship
 * placement runs as a sequence: setTipoDoNavio, cursor moves, obterListaDeDirecoes,
 * setListaDeDirecoes, an arrow key, then posicionaNavio; obterListaDeDirecoes, posicionaNavio and
 * atira queue commands on the controller rather than changing the model directly.
 */
package br.dorravio.graphics;

import br.dorravio.core.ArrayListInt;
import br.dorravio.core.Board;
import br.dorravio.core.CellContent;
import br.dorravio.core.Controller;
import br.dorravio.core.Coordinate;
import br.dorravio.core.Model;
import br.dorravio.core.event.CommandDeployShip;
import br.dorravio.core.event.CommandGetDeployingPossibilities;
import br.dorravio.core.event.CommandShoot;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GraphicsDrawer extends Canvas {
	
	// Possiveis estados da Interface Grafica
	public static final int ESTADO_INICIAL = 0;
	/**
	 * Only ESCOLHENDO_POSICAO, ESCOLHENDO_DIRECAO and ESCOLHENDO_TIRO show the cursor; entering
	 * AGUARDANDO_NAVIO also clears the chosen direction and direction list (see
	 * setEstadoIGDesenha).
	 */
	public static final int ESTADO_AGUARDANDO_NAVIO = 1;
	public static final int ESTADO_ESCOLHENDO_POSICAO = 2;
	public static final int ESTADO_ESCOLHENDO_DIRECAO = 3;
	public static final int ESTADO_AGUARDANDO_CONFIRMACAO = 4;
	public static final int ESTADO_FROTA_POSICIONADA = 5;
	public static final int ESTADO_VEZ_JOGADOR = 6;
	public static final int ESTADO_ESCOLHENDO_TIRO = 7;
	public static final int ESTADO_AG_RESPOSTA = 8;
	public static final int ESTADO_VEZ_ADV = 9;
	public static final int ESTADO_FINALIZADO = 10;
	
	// Cores utilizadas no jogo
	private static final int COR_PRETO = 0x00000000;
	private static final int COR_BRANCO = 0x00ffffff;
	private static final int COR_NAVIO = 0x00600000;
	private static final int COR_NAVIO_ATINGIDO = 0x00ff0000;
	/**
	 * Colors are 0xRRGGBB values as Graphics.setColor takes them; the two ULT_TIRO colors mark the
	 * opponent's latest shot on the player's own board.
	 */
	private static final int COR_NAVIO_ULT_TIRO = 0x00ffbb00;
	private static final int COR_AGUA = 0x00000060;
	private static final int COR_AGUA_ATINGIDA = 0x000000ff;
	private static final int COR_AGUA_ULT_TIRO = 0x0000ffff;
	private static final int COR_DESCONHECIDO = 0x00555555;
	private static final int COR_CURSOR = 0x00ffff00;
	private static final int COR_POSSIBILIDADE = 0x0000dd00;
	private static final int COR_NUMEROS = 0x00ffffff;
	private static final int COR_FUNDO = 0x00000000;
	private static final int COR_GRADE = 0x00000000;
	private static final int COR_MENSAGEM = 0x00ffffff;

	// Ponteiros de alto-nivel
	private Controller controller;
	private GraphicInterface igrafica;

	// Estado em que a Interface Grafica de Jogo se encontra
	private int estadoIGDesenha;
	
	// Variaveis origindas do Teclado/Menu do celular
	private int tipoDoNavio;
	/**
	 * Allowed directions for the current ship at the cursor cell; null until setListaDeDirecoes
	 * supplies them, which keeps the direction keys inert.
	 */
	private ArrayListInt listaDeDirecoes;
	/**
	 * Chosen direction code, or -1 after the state returns to AGUARDANDO_NAVIO, which stops the
	 * confirmation preview from drawing.
	 */
	private int direcao;

	// Variaveis de estado do sistema grafico
	private int largura;
	private int altura;
	private int ladoQuadrado;
	private int bordaX;
	private int bordaY;

	// Variaveis de manipulacao do tabuleiro
	private int tamanhoTabuleiro;
	/**
	 * Cursor column (x) and row (y); commands and drawing take them as (row, column) = (y, x).
	 */
	private int x;
	private int y;
	private boolean cursorVisivel;

	private Board tabJog;
	private Board tabAdv;
	private boolean mostraTabJog;
	/**
	 * Starts true so the first paint loads both boards from the model.
	 */
	private boolean modelChanged;
	
	// Variaveis de apoio para o jogo
	private String message;
	/**
	 * Row and column of the opponent's last shot; -1 means none, which suppresses the highlight.
	 */
	private int ultTiroLinha;
	private int ultTiroColuna;

	protected GraphicsDrawer(Controller c, GraphicInterface igrafica) {
		this.message = "";
		this.igrafica = igrafica;
		this.controller = c;
		this.estadoIGDesenha = ESTADO_INICIAL;
		this.largura = this.getWidth();
		this.altura = this.getHeight();
		this.tamanhoTabuleiro = Board.BOARD_SIZE;
		// The cell side fits the board plus two spare cells into the shorter screen side, leaving
		// room for the numbers and the message. Example: a 240x320 canvas with a 10-cell board
		// gives 240/12 = 20 px cells.
		if (this.largura < this.altura)
			this.ladoQuadrado = this.largura / (this.tamanhoTabuleiro + 2);
		else
			this.ladoQuadrado = this.altura / (this.tamanhoTabuleiro + 2);
		// Centres the grid horizontally; with the same numbers bordaX = 120 - 5*20 = 20.
		this.bordaX = (this.largura / 2) - (this.tamanhoTabuleiro / 2)
				* this.ladoQuadrado;
		// A one-cell top margin leaves the top strip for the column numbers.
		this.bordaY = this.ladoQuadrado;
		this.x = 0;
		this.y = 0;
		this.cursorVisivel = false;
		this.modelChanged = true;
		this.mostraTabJog = true;
		this.ultTiroLinha = -1;
		this.ultTiroColuna = -1;
	}

	protected void keyPressed(int keyCode) {

		// getGameAction maps the device key code to an abstract game action, so the switches below
		// compare against Canvas.UP and friends.
		int action = this.getGameAction(keyCode);
		// While choosing a direction, arrows pick a ship direction instead of moving the cursor; a
		// key whose direction is not in the list does nothing, and a valid one moves straight to
		// AGUARDANDO_CONFIRMACAO.
		if (this.estadoIGDesenha == ESTADO_ESCOLHENDO_DIRECAO) {
			// Direction keys are ignored until the controller's reply arrives through
			// setListaDeDirecoes.
			if (this.listaDeDirecoes == null)
				return;
			// Direcoes: 0 = norte, 1 = sul, 2 = oeste, 3 = leste
			switch (action) {
			case Canvas.UP:
				if (this.listaDeDirecoes.contains(0)) {
					this.direcao = 0;
					this.setEstadoIGDesenha(ESTADO_AGUARDANDO_CONFIRMACAO);
				}
				break;
			case Canvas.RIGHT:
				if (this.listaDeDirecoes.contains(3)) {
					this.direcao = 3;
					this.setEstadoIGDesenha(ESTADO_AGUARDANDO_CONFIRMACAO);
				}
				break;
			case Canvas.LEFT:
				if (this.listaDeDirecoes.contains(2)) {
					this.direcao = 2;
					this.setEstadoIGDesenha(ESTADO_AGUARDANDO_CONFIRMACAO);
				}
				break;
			case Canvas.DOWN:
				if (this.listaDeDirecoes.contains(1)) {
					this.direcao = 1;
					this.setEstadoIGDesenha(ESTADO_AGUARDANDO_CONFIRMACAO);
				}
				break;

			}
		} else if (this.estadoIGDesenha != ESTADO_AGUARDANDO_CONFIRMACAO) {
			// In every other state except awaiting confirmation the arrows move the cursor,
			// wrapping at the edges: UP from row 0 goes to row tamanhoTabuleiro - 1. The cursor
			// moves even in states where it is hidden.
			switch (action) {
			case Canvas.UP:
				if (this.y > 0)
					this.y--;
				else
					this.y = this.tamanhoTabuleiro - 1;
				break;
			case Canvas.RIGHT:
				if (this.x < this.tamanhoTabuleiro - 1)
					this.x++;
				else
					this.x = 0;
				break;
			case Canvas.LEFT:
				if (this.x > 0)
					this.x--;
				else
					this.x = this.tamanhoTabuleiro - 1;
				break;
			case Canvas.DOWN:
				if (this.y < this.tamanhoTabuleiro - 1)
					this.y++;
				else
					this.y = 0;
				break;
			}
		}
		// Repaints after every key, even ignored ones, so preview and cursor reflect the current
		// fields.
		this.repaint();
	}

	protected void keyRepeated(int keyCode) {
		// Held keys repeat the same handling, so holding an arrow keeps moving the cursor.
		this.keyPressed(keyCode);
	}

	protected void paint(Graphics g) {
		g.setColor(COR_FUNDO);
		g.fillRect(0, 0, this.largura, this.altura);
		this.desenhaTabuleiro(g);
		this.desenhaPossibilidades(g);
		this.desenhaCursor(g);
		this.desenhaMensagem(g);
		this.desenhaFimDeJogo(g);	
	}

	private void desenhaMensagem(Graphics g) {
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(font);
		g.setColor(COR_MENSAGEM);
		// The message sits on the first row below the grid (bordaY plus the grid height), centred
		// on the screen.
		g.drawString(this.message, this.largura / 2, this.bordaY
				+ (this.tamanhoTabuleiro) * this.ladoQuadrado, Graphics.TOP
				| Graphics.HCENTER);
	}
	
	private void desenhaFimDeJogo(Graphics g) {
		if (this.estadoIGDesenha == ESTADO_FINALIZADO) {
			Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
			g.setFont(font);
			g.setColor(COR_MENSAGEM);
			// The banner goes over the middle row of the grid and is drawn last, so nothing covers
			// it.
			g.drawString("Partida Finalizada!", this.largura / 2, this.bordaY
					+ (this.tamanhoTabuleiro / 2) * this.ladoQuadrado,
					Graphics.TOP | Graphics.HCENTER);
		}
	}
	
	/**
	 * Drawn after the board and previews so the cursor cell stays on top.
	 */
	private void desenhaCursor(Graphics g) {
		if (this.cursorVisivel)
			this.desenhaCelula(g, this.y, this.x, COR_CURSOR);
	}

	public void desenhaTabuleiro(Graphics g) {
		Board t;

		// Boards are reloaded only after notificaMudancaModelo; if no model is available the board
		// is skipped and modelChanged stays set, so the next paint retries.
		if (this.modelChanged) {
			System.out.println("IGDesenha: Model Changed!");
			if (!this.refreshModel()) {
				return;
			}
		}

		if (this.mostraTabJog)
			t = this.tabJog;
		else
			t = this.tabAdv;

		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(font);

		// Desenha os numeros das colunas
		for (int j = 0; j < this.tamanhoTabuleiro; j++) {
			g.setColor(COR_NUMEROS);
			// Column numbers go in the top margin, centred over each cell.
			g
					.drawString(Integer.toString(j), this.bordaX
							+ (this.ladoQuadrado / 2) + j * this.ladoQuadrado,
							0, Graphics.TOP | Graphics.HCENTER);
		}

		for (int i = 0; i < this.tamanhoTabuleiro; i++) {
			// Desenha os numeros das linhas
			g.setColor(COR_NUMEROS);
			// Row numbers are centred half a cell left of the grid, level with each row.
			g
					.drawString(Integer.toString(i), this.bordaX
							- (this.ladoQuadrado / 2), this.bordaY + i
							* this.ladoQuadrado, Graphics.TOP
							| Graphics.HCENTER);
			// Desenha o tabuleiro
			for (int j = 0; j < this.tamanhoTabuleiro; j++) {
				this.desenhaCelula(g, i, j, this.testaCor(i, j, t));
			}
		}

		// The opponent's last shot is highlighted only on the player's own board and only after
		// setUltimoTiroAdv gave non-negative coordinates; a HIT_WATER cell gets the cyan water
		// color, anything else the orange ship color.
		if ((t == this.tabJog) && (this.ultTiroColuna >= 0)
				&& (this.ultTiroLinha >= 0)) {
			// 10 = tiro na agua
			if (t.get(ultTiroLinha, ultTiroColuna) == CellContent.HIT_WATER)
				this.desenhaCelula(g, this.ultTiroLinha, this.ultTiroColuna,
						COR_AGUA_ULT_TIRO);
			else
				this.desenhaCelula(g, this.ultTiroLinha, this.ultTiroColuna,
						COR_NAVIO_ULT_TIRO);
		}
	}

	/**
	 * Maps a cell's content to a fill color; the intact ship kinds share COR_NAVIO, and any value
	 * not listed falls to the default, drawn as a hit ship.
	 */
	private int testaCor(int i, int j, Board t) {

		// -1 = desconhecido, 0 = agua, 1..5 = navio, 10 = agua atingida
		switch (t.get(i, j)) {
		case CellContent.UNKNOWN:
			return COR_DESCONHECIDO;
		case CellContent.WATER:
			return COR_AGUA;
		case CellContent.HIT_WATER:
			return COR_AGUA_ATINGIDA;
		case CellContent.CANOE:
		case CellContent.SUBMARINE:
		case CellContent.BATTLESHIP:
		case CellContent.AIRCRAFT_CARRIER:
		case CellContent.SHIP:
			return COR_NAVIO;
		default:
			return COR_NAVIO_ATINGIDO;
		}
	}

	/**
	 * Fills the cell, then outlines it in the grid color; i is the row, so it drives the vertical
	 * offset, and j the column.
	 */
	private void desenhaCelula(Graphics g, int i, int j, int cor) {
		g.setColor(cor);
		g.fillRect(this.bordaX + j * this.ladoQuadrado, this.bordaY + i
				* this.ladoQuadrado, this.ladoQuadrado, this.ladoQuadrado);
		g.setColor(COR_GRADE);
		g.drawRect(this.bordaX + j * this.ladoQuadrado, this.bordaY + i
				* this.ladoQuadrado, this.ladoQuadrado, this.ladoQuadrado);
	}

	/**
	 * Draws tipoDoNavio consecutive cells from (linha, coluna), stepping one cell per iteration in
	 * the given direction, so the ship type number serves as its length. Example: type 3 facing
	 * east (3) from row 2, column 4 fills (2,4), (2,5), (2,6).
	 */
	private void desenhaNavio(Graphics g, int linha, int coluna, int cor,
			int tipoDoNavio, int direcao) {

		int counter = tipoDoNavio;

		while (counter > 0) {
			desenhaCelula(g, linha, coluna, cor);
			switch (direcao) {
			case 0:
				linha = linha - 1;
				break;
			case 1:
				linha = linha + 1;
				break;
			case 3:
				coluna = coluna + 1;
				break;
			case 2:
				coluna = coluna - 1;
				break;
			}
			counter--;
		}

	}

	/**
	 * While choosing a direction every allowed direction is previewed at once from the cursor
	 * cell; after a choice only the selected one remains, and direcao -1 hides it.
	 */
	private void desenhaPossibilidades(Graphics g) {
		if (this.estadoIGDesenha == ESTADO_ESCOLHENDO_DIRECAO
				&& this.listaDeDirecoes != null) {
			if (this.listaDeDirecoes.contains(0)) {
				desenhaNavio(g, this.y, this.x, COR_POSSIBILIDADE,
						this.tipoDoNavio, 0);
			}
			if (this.listaDeDirecoes.contains(1)) {
				desenhaNavio(g, this.y, this.x, COR_POSSIBILIDADE,
						this.tipoDoNavio, 1);
			}
			if (this.listaDeDirecoes.contains(3)) {
				desenhaNavio(g, this.y, this.x, COR_POSSIBILIDADE,
						this.tipoDoNavio, 3);
			}
			if (this.listaDeDirecoes.contains(2)) {
				desenhaNavio(g, this.y, this.x, COR_POSSIBILIDADE,
						this.tipoDoNavio, 2);
			}
		} else if (this.estadoIGDesenha == ESTADO_AGUARDANDO_CONFIRMACAO && this.direcao != -1) {
			desenhaNavio(g, this.y, this.x, COR_POSSIBILIDADE, this.tipoDoNavio, this.direcao);
		}
	}

	// Modificadores do Modelo --> Recarga do Model
	private boolean refreshModel() {

		Model model;

		// Both boards are fetched together, and modelChanged is cleared only when the model was
		// obtained.
		model = this.controller.getModel();
		if (model == null) {
			System.out
					.println("refreshModel: Impossivel obter model");
			return false;
		}
		this.tabJog = model.getMyBoard();
		this.tabAdv = model.getOppBoard();
		this.modelChanged = false;
		return true;
	}

	// Modificadores - Get, Set e Lida com Eventos
	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public boolean isCursorVisivel() {
		return this.cursorVisivel;
	}

	/**
	 * No repaint here; setEstadoIGDesenha repaints after calling it.
	 */
	private void setCursorVisivel(boolean cursorVisivel) {
		if (this.cursorVisivel == cursorVisivel)
			return;
		this.cursorVisivel = cursorVisivel;
	}

	// Tipo Jogador / Tipo Adversario
	public void trocaTabuleiro() {
		// Toggles which board paint shows and repaints at once, unlike mostraTabJogador and
		// mostraTabAdversario, which only set the flag.
		if (this.mostraTabJog)
			this.mostraTabJog = false;
		else
			this.mostraTabJog = true;
		this.repaint();
	}

	public void mostraTabJogador() {
		this.mostraTabJog = true;
	}

	public void mostraTabAdversario() {
		this.mostraTabJog = false;
	}

	/**
	 * Marks the boards stale so the next paint reloads them from the controller's model.
	 */
	public void notificaMudancaModelo() {
		this.modelChanged = true;
		this.repaint();
	}

	// Modificadores do Estado de Posicionamento
	public int getEstadoPosicionamento() {
		return this.estadoIGDesenha;
	}

	/**
	 * The state is stored before GraphicInterface is told of the change, so a query through
	 * getEstadoPosicionamento during that call sees the new value; cursor visibility then follows
	 * the new state.
	 */
	public void setEstadoIGDesenha(int estadoPosicionamento) {
		this.estadoIGDesenha = estadoPosicionamento;
		// Notifica padrao de mensagens o estado de jogo
		this.igrafica.notificaMudancaEstadoIGDesenha();
		// Estados onde o cursor esta visivel
		switch (estadoPosicionamento) {
		case ESTADO_ESCOLHENDO_POSICAO:
		case ESTADO_ESCOLHENDO_DIRECAO:
		case ESTADO_ESCOLHENDO_TIRO:
			this.setCursorVisivel(true);
			break;
		default:
			this.setCursorVisivel(false);
		}
		// Returning to AGUARDANDO_NAVIO discards the previous ship's direction and list, so the
		// next ship starts with no preview and inert direction keys.
		if (estadoIGDesenha == ESTADO_AGUARDANDO_NAVIO) {
			this.direcao = -1;
			this.listaDeDirecoes = null;
		}
		// Every state change also forces a board reload on the next paint.
		this.notificaMudancaModelo();
		this.repaint();
	}

	// Modificadores de Navios
	public void setTipoDoNavio(int tipoDoNavio) {
		// A type with no ship left to deploy is ignored and the state does not change.
		if (this.controller.getModel().howManyShipsHaventBeenDeployed(
				tipoDoNavio) == 0)
			return;
		this.tipoDoNavio = tipoDoNavio;
		this.setEstadoIGDesenha(ESTADO_ESCOLHENDO_POSICAO);
	}

	public void posicionaNavio() {
		// The command carries row y, column x, the type and the chosen direction; the state resets
		// before queueing, so the preview is cleared whatever the controller answers.
		CommandDeployShip comando = new CommandDeployShip(this.y, this.x,
				this.tipoDoNavio, this.direcao);
		this.setEstadoIGDesenha(ESTADO_AGUARDANDO_NAVIO);
		this.controller.queueEvent(comando);
	}

	public void obterListaDeDirecoes() {
		// The state switches first, so direction keys stay inert, the list still being null, until
		// the controller answers.
		this.setEstadoIGDesenha(ESTADO_ESCOLHENDO_DIRECAO);
		this.controller.queueEvent(new CommandGetDeployingPossibilities(
				this.y, this.x, this.tipoDoNavio));
	}

	public void setListaDeDirecoes(ArrayListInt listaDeDirecoes) {
		// An empty answer means no direction fits at this cell: the state goes back to
		// AGUARDANDO_NAVIO and an alert is shown instead of storing the list.
		if (listaDeDirecoes.isEmpty()) {
			this.setEstadoIGDesenha(ESTADO_AGUARDANDO_NAVIO);
			this.igrafica.exibeAlert("Impossivel posicionar este Navio nesta position!");
			return;
		}
		this.listaDeDirecoes = listaDeDirecoes;
		this.repaint();
	}

	// Modificadores de Tiro
	public void atira() {
		Model m;
		m = this.controller.getModel();
		// A cell the model rejects produces no command and no feedback.
		if (!m.canShoot(new Coordinate(this.y, this.x)))
			return;
		this.controller.queueEvent(new CommandShoot(this.y, this.x));
	}

	/**
	 * Passing -1 for either value stops the last-shot highlight.
	 */
	public void setUltimoTiroAdv(int linha, int coluna) {
		this.ultTiroLinha = linha;
		this.ultTiroColuna = coluna;
		this.repaint();
	}

	// Setting the message to be displayed
	public void setMessage(String message) {
		// Does not repaint; the text appears on the next paint.
		this.message = message;
	}

}
