/*
 * Decodes server messages for the board screen, reading each field in the exact order the sender
 * wrote it and passing the values to the BoardScreen held in GameController.currentScreen.
 * Commands 77 and 86 carry a sub-action byte that picks a further case. Sub-action 10 and command
 * 2200 rebuild a whole piece matrix and the player scores. Several cases read inside their own
 * try, so a short message still reaches the board with default values. The outer try prints any
 * other exception, so a bad message does not propagate out of onMessage.
 */
package vn.quaratra.board;

import java.io.ByteArrayOutputStream;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.avatar.GameResult;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;
import vn.me.util.AppLog;

public class CoTuongMessageHandler implements MessageHandler {

	/**
	 * Casts on each call, so a screen that is not a BoardScreen throws ClassCastException, which
	 * the try in onMessage catches. The screen can also change between two calls within one case.
	 */
	private BoardScreen getBoard() {
		return (BoardScreen) GameController.currentScreen;
	}

	/**
	 * Reads count single bytes in order. A count of zero or less yields an empty array, and a
	 * message that is too short throws from readByte, abandoning the rest of the message.
	 */
	private static byte[] readBytes(Message command, int count) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < count; i++) {
			out.write(command.readByte());
		}
		return out.toByteArray();
	}
	
	
	/**
	 * Every read consumes the stream, so a case must read all its fields in the sender's order
	 * even when a value is later ignored, or every field after it is misread.
	 */
	@Override
	public void onMessage(Message command) {
		try {
			switch (command.command) {
			// Both ids are read before the check, so the turn time is applied only when zone and
			// table match this board.
			case 19:
			{
				byte roomId = command.readByte();
				byte boardId = command.readByte();
				int time = command.readInt();
				if (getBoard().zoneId == roomId && getBoard().tableId == boardId) {
					getBoard().updateTurnTime(time);
				}
				break;
			}
	        case 77:
	        case 86:
        	{
	            // Sub-action codes not listed fall to default, and their remaining bytes are left
	            // unread.
	            byte typeOfAction = command.readByte();
	            switch (typeOfAction) {
				case 10:
				{

					// Defaults let restoreBoard still run with moveCount, side and timeLeft at -1
					// and a partly filled matrix if any read below throws.
					int moveCount = -1;
					int timeLeft = -1;
					int side = -1;
					int winPoint = 0;
					int losePoint = 0;
					byte[][] matrix = null;
					try {
						// The matrix is indexed [x][y] with x from 0 to 8 and y from 0 to 9, and
						// every cell starts at 0 before pieces are placed.
						matrix = new byte[9][10];
						for (int i = 0; i < 9; i++) {
							for (int j = 0; j < 10; j++) {
								matrix[i][j] = 0;
							}
						}
						moveCount = command.readInt();
						timeLeft = command.readInt();
						winPoint = command.readInt();
						losePoint = command.readInt();
						side = command.readInt();
						int w1 = command.readInt();
						// First side's pieces: each entry is x, y, piece code and a flag. A signed
						// count of zero or less places nothing.
						int numberMove = command.readByte();
						int type = 0;
						for(int i=0; i< numberMove; i++)
						{
							int x1 = command.readByte();
							int y1 = command.readByte();
							int t = command.readByte();
							int flag = command.readByte();
							// In the two CO_UP game types, a flag other than 1 replaces the code
							// with 8 before the side offset, so such a piece off the moving side
							// stores 18.
							if (GameController.getCurrentGameType() == GameId.GAMEID_CO_UP
									|| GameController.getCurrentGameType() == GameId.GAMEID_GIAI_DAU_CO_UP) {
								type = t;
								if (flag != 1) {
									type = 8;
								}
								// A cell gets the raw code when side equals moveCount, else code +
								// 10. For example, code 3 with side 1 and moveCount 0 stores 13.
								// An x or y outside the array throws, and the inner catch keeps
								// what was placed so far.
								if (side == moveCount) {
									matrix[x1][y1] = (byte) type;
								} else {
									matrix[x1][y1] = (byte) (type + 10);
								}
							} else {
								type = t;
								if (side == moveCount) {
									matrix[x1][y1] = (byte) type;
								} else {
									matrix[x1][y1] = (byte) (type + 10);
								}
							}

						}

						// The second block repeats the layout: o takes the place of side in the
						// comparison with moveCount, and w2 becomes the score of every player not
						// seated at side.
						int o = command.readInt();
						int w2 = command.readInt();
						numberMove = command.readByte();
						for(int i=0; i< numberMove; i++)
						{
							int x1 = command.readByte();
							int y1 = command.readByte();
							int t = command.readByte();
							int flag = command.readByte();
							if (GameController.getCurrentGameType() == GameId.GAMEID_CO_UP
									|| GameController.getCurrentGameType() == GameId.GAMEID_GIAI_DAU_CO_UP) {
								type = t;
								if (flag != 1) {
									type = 8;
								}
								if (o == moveCount) {
									matrix[x1][y1] = (byte) type;
								} else {
									matrix[x1][y1] = (byte) (type + 10);
								}
							} else {
								type = t;
								if (o == moveCount) {
									matrix[x1][y1] = (byte) type;
								} else {
									matrix[x1][y1] = (byte) (type + 10);
								}
							}

						}
						// Only seat == side is tested: that player gets w1 and each other player
						// gets w2. getSeatIndex maps the seat to a display index, and -1 skips the
						// display update.
						for(int i = 0; i < getBoard().playerList.size; i++){
							PlayerModel ui = getBoard().playerList.get(i);
							if(ui.seat == side){
								ui.score = w1;
							}else{
								ui.score = w2;
							}
							int seat = getBoard().getSeatIndex(ui.seat);
							if(seat > -1){
								getBoard().updateScore(seat, ui.score);
							}
						}

					} catch (Exception e) {
					}
					// Runs even after a failed read, so the board is rebuilt from whatever was
					// decoded before the failure.
					getBoard().restoreBoard(moveCount, side, timeLeft, winPoint, losePoint,
							matrix);
					break;
				}
				case 12:
				{
					byte confirm = command.readByte();
					getBoard().setStatus(confirm);
					break;
				}
	            case 15:
	            {
	                // Applied only when table and zone match. The stored screen is re-shown first
	                // if the game displays another one. The local player's seat gets myScore,
	                // every other seat opponentScore, and here updateScore receives the raw seat,
	                // not a display index.
	                byte room = command.readByte();
	                byte board = command.readByte();
	                int gold = command.readInt();
	                int exp = command.readInt();
	                int myScore = command.readInt();
	                int opponentScore = command.readInt();
	                if (getBoard().tableId == board && getBoard().zoneId == room) {
	                    if (GameController.game.getCurrentScreen() != GameController.currentScreen) {
	                        GameController.game.setScreen(GameController.currentScreen);
	                    }
	                    for (int i = 0; i < getBoard().playerList.size; i++) {
	                        PlayerModel ui = getBoard().playerList.get(i);
	                        if (ui.seat == getBoard().myPlayerInfo.seat) {
	                            ui.score = myScore;
	                        } else {
	                            ui.score = opponentScore;
	                        }
	                        getBoard().updateScore(ui.seat, ui.score);
	                    }
	                    getBoard().addExpAndGold(exp, gold);
	                }
	                break;
	            }
				case 25:
				{
					// All fields are read before the lookup. An unknown pid skips the score
					// update, but updatePlayer is still called with it.
					int pid = command.readInt();
					byte goldtemp1 = command.readByte();
					byte goldtemp2 = command.readByte();
					byte goldtemp4 = command.readByte();
					byte expPoint = command.readByte();
					int finalGold = command.readInt();
					int totalGold = command.readInt();
					byte stt = command.readByte();
					
					PlayerModel player = getBoard().getPlayerById(pid);
					if(player != null){
						player.score = finalGold;
						getBoard().updateScore(player.seat, finalGold);
					}
					getBoard().updatePlayer(pid, goldtemp1, goldtemp2, goldtemp4, expPoint, totalGold, stt);
					break;
				}
				case 26:
				{
					getBoard().showEndGame();
				}
					break;
				case 27:
				{
					// Every field defaults to -1 and reading stops at the first failure, so
					// scheduleMove still runs and gets -1 for each field the message lacked.
					byte xi =-1, yi=-1, xo=-1, yo=-1, inSquare=-1, side=-1, checkQueen=-1, stt=-1, fakeOpp=-1, saver = -1;
					int timeLeft = -1;
					try {
						timeLeft = command.readInt();						
						xi = command.readByte();
						yi = command.readByte();
						xo = command.readByte();
						yo = command.readByte();
						inSquare = command.readByte();
						side = command.readByte();
						checkQueen = command.readByte();
						stt = command.readByte();
						fakeOpp = command.readByte();
						saver = command.readByte();
					} catch (Exception e) {
					}
					getBoard().scheduleMove(xi, yi, xo, yo, inSquare, side, checkQueen, stt, fakeOpp, saver, timeLeft);
					break;
				}
				case 30:
				{
					getBoard().showUndoRequest();
				}
					break;
				case 31:
				case 36:
				{
					// Sub-actions 31 and 36 show the same fixed text, entry 242 of MessageText.
					getBoard().showMessage(MessageText.getText(242));
				}
					break;
				case 33:
				{
					ByteArrayOutputStream posX = new ByteArrayOutputStream();
					ByteArrayOutputStream posY = new ByteArrayOutputStream();
					
					// read coordinate pairs until the message runs out
					int i = 0;
					boolean flag = true;
					while(flag){
						try {
							byte x = command.readByte();
							byte y = command.readByte();
							// x is written only after y has also been read, so an odd trailing
							// byte is dropped and both arrays always end up the same length.
							posX.write(x);
							posY.write(y);
							i++;
						} catch (Exception e) {
							flag = false;
						}
						
					}

					getBoard().setHighlights(posX.toByteArray(), posY.toByteArray());
        	        break;
				}
				case 35:
				{
					getBoard().showWaitingState();
				}
					break;
				case 39:
				{
					getBoard().showMessage(command.readUTF());
				}
					break;
				case 40:
				{
					// Two results of slot, type and money come first. With exactly two entries,
					// first() is the first result and peek() the second.
					Array<GameResult> results = new Array<GameResult>();
					GameResult result = new GameResult();
					result.slot = command.readInt();
					result.type = command.readByte();
					result.money = command.readInt();
					results.add(result);
					result = new GameResult();
					result.slot = command.readInt();
					result.type = command.readByte();
					result.money = command.readInt();
					results.add(result);
					
					byte typeFinish = -1;
					// Extra fields are read only for CO_UP and CHESS. A nonzero type on the first
					// result adds typeFinish and two messages before the bets and counts. A
					// missing tail is tolerated and leaves those fields unset.
					if (GameController.getCurrentGameType() == GameId.GAMEID_CO_UP
							|| GameController.getCurrentGameType() == GameId.GAMEID_CHESS) {
						if (results.first().type != 0) {
							try {
								typeFinish = command.readByte();
								results.first().message = command.readUTF();
								results.peek().message = command.readUTF();

								results.first().bet = command.readInt();
								results.peek().bet = command.readInt();

								results.first().count = command.readInt();
								results.peek().count = command.readInt();
							} catch (Exception e) {
							}
						} else {
							try {
								results.first().bet = command.readInt();
								results.peek().bet = command.readInt();

								results.first().count = command.readInt();
								results.peek().count = command.readInt();
							} catch (Exception e) {
							}

						}
					}
					// typeFinish is only logged here, and stays -1 unless the longer layout was
					// read.
					AppLog.info("CoTuongMsg", "typeFinish " + typeFinish);
					getBoard().setResults(results);
				}
					break;
					
				case 41:
				{
					// Same two-entry shape as sub-action 40, but each entry starts with a UTF
					// message instead of a slot, and no extra fields follow.
					Array<GameResult> results = new Array<GameResult>();
					GameResult result = new GameResult();
					result.message = command.readUTF();
					result.type = command.readByte();
					result.money = command.readInt();
					results.add(result);
					
					result = new GameResult();
					result.message = command.readUTF();
					result.type = command.readByte();
					result.money = command.readInt();
					results.add(result);
					
					getBoard().setResults(results);
				}
					break;
				case 51:
				{
					// After x come two length-prefixed byte lists, eat and lost. A count of 0 or
					// less leaves that array null, not empty. For example, counts 2 and 0 give a
					// two-byte eat and a null lost.
					int x = command.readInt();
					
					int countEat = command.readInt();
					String b = countEat+"";
					AppLog.info("size eat", b);
					byte[] eat = null;
					if(countEat >0){
						eat = readBytes(command, countEat);
					}
					
					int val = command.readInt();
					b= val+"";
					AppLog.info("size lost", b);
					byte[] lost = null;
					if(val >0){
						lost = readBytes(command, val);
					}
					
					getBoard().setCaptured(x,eat,lost);
					
					break;
				}

				case 52:
				{
					// The wait time is read and logged for every game type, but the countdown
					// starts only for GameId.GAMEID_GIAI_DAU_CO_UP.
					int time = command.readInt();
					Gdx.app.log("CoTuongMessage Handler :","Thoi gian chờ bắt đầu trận = "+ time);
					if(GameController.getCurrentGameType() == GameId.GAMEID_GIAI_DAU_CO_UP)
					{
						getBoard().startCountdown(time);
					}
				}
				break;
					
				case 53:
				{
					// number is a signed short. A failed read skips that entry without adding it,
					// and the loop still runs all iterations. Once the stream ends, each later
					// pass fails too, so path holds only the moves that were fully read.
					short number = command.readShort();
					Array<PieceMove> path = new Array<PieceMove>();
					short i=0;
					while(i < number)
					{
						try{	
							PieceMove pm = new PieceMove();
							pm.piece = command.readByte();
							pm.side = command.readByte();
							pm.fromX = command.readByte();
							pm.fromY = command.readByte();
							pm.toX = command.readByte();
							pm.toY = command.readByte();

							path.add(pm);
						}
						catch (Exception e) {
						}
						i++;
						
					}
					
					getBoard().setMoves(path);
				}
					break;
				case 54:
				{
					// The count is a signed byte, so a value above 127 reads as negative and
					// yields no cells. Each cell is two ints, col then row.
					byte number = command.readByte();
					Array<CellPosition> cells = new Array<CellPosition>();					
					for(int i=0; i<number; i++)
					{						
						CellPosition cell = new CellPosition();
						cell.col = command.readInt();
						cell.row = command.readInt();						
						cells.add(cell);
					}
					
					getBoard().setMarkers(cells);
				}
					break;
	            default:
					break;
	                
	            }
    	    	
            	break;
			}
			case 261:{
	        	byte roomType = command.readByte();
	            getBoard().setActiveSeat(roomType);
	            break;
	        }
	        
	        // Uses the base screen type without casting. The ready flag is forwarded only when
	        // zone and table both match, but the log line runs either way.
	        case 262:
	        {
	            byte roomId = command.readByte();	                
	            byte boardId = command.readByte();
	            int id = command.readInt();
	            boolean ready = command.readBoolean();
	            if( GameController.currentScreen.zoneId == roomId && GameController.currentScreen.tableId == boardId ){
	                    GameController.currentScreen.onPlayerReady(id, ready);
	            }
	            AppLog.info("BinhMsgHandler: ", "room: " + roomId + "board: " + boardId + " useid" + id);
	            break;
	        }
			case 1902:
			{
            		
				// Forwards the user id whose turn it is and the remaining time.
				int uidTurn = command.readInt();
				int remain = command.readInt();
				getBoard().setTurnTimer(uidTurn, remain);
			}
				break;
			case 2200:
			{
				// Same layout and decoding as sub-action 10, but scores go to updateScore by raw
				// seat without getSeatIndex, and the result goes to restoreBoardState instead of
				// restoreBoard.
				int moveCount = -1;
				int timeLeft = -1;
				int side = -1;
				int winPoint = 0;
				int losePoint = 0;
				byte[][] matrix = null;
				try {
					matrix = new byte[9][10];
					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < 10; j++) {
							matrix[i][j] = 0;
						}
					}

					moveCount = command.readInt();
					timeLeft = command.readInt();
					winPoint = command.readInt();
					losePoint = command.readInt();
					side = command.readInt();
					int w1 = command.readInt();
					int numberMove = command.readByte();
					int type = 0;
					for (int i = 0; i < numberMove; i++) {
						int x1 = command.readByte();
						int y1 = command.readByte();
						int t = command.readByte();
						int flag = command.readByte();
						if (GameController.getCurrentGameType() == GameId.GAMEID_CO_UP
								|| GameController.getCurrentGameType() == GameId.GAMEID_GIAI_DAU_CO_UP) {
							type = t;
							if (flag != 1) {
								type = 8;
							}
							if (side == moveCount) {
								matrix[x1][y1] = (byte) type;
							} else {
								matrix[x1][y1] = (byte) (type + 10);
							}
						} else {
							type = t;
							if (side == moveCount) {
								matrix[x1][y1] = (byte) type;
							} else {
								matrix[x1][y1] = (byte) (type + 10);
							}
						}

					}

					int o = command.readInt();
					int w2 = command.readInt();
					numberMove = command.readByte();
					for (int i = 0; i < numberMove; i++) {
						int x1 = command.readByte();
						int y1 = command.readByte();
						int t = command.readByte();
						int flag = command.readByte();
						if (GameController.getCurrentGameType() == GameId.GAMEID_CO_UP
								|| GameController.getCurrentGameType() == GameId.GAMEID_GIAI_DAU_CO_UP) {
							type = t;
							if (flag != 1) {
								type = 8;
							}
							if (o == moveCount) {
								matrix[x1][y1] = (byte) type;
							} else {
								matrix[x1][y1] = (byte) (type + 10);
							}
						} else {
							type = t;
							if (o == moveCount) {
								matrix[x1][y1] = (byte) type;
							} else {
								matrix[x1][y1] = (byte) (type + 10);
							}
						}

					}
					for (int i = 0; i < getBoard().playerList.size; i++) {
						PlayerModel ui = getBoard().playerList.get(i);
						if (ui.seat == side) {
							ui.score = w1;
						} else {
							ui.score = w2;
						}
						getBoard().updateScore(ui.seat, ui.score);
					}

				} catch (Exception e) {
				}
				getBoard().restoreBoardState(moveCount, side, timeLeft, winPoint, losePoint,
						matrix);
				break;
			}
			default:
				break;

		}
		}
		catch (Exception e) {
			// An exception a case does not catch itself ends the handling of this message here,
			// and any bytes not yet read are left unread.
			e.printStackTrace();
		}
	}
	
	
	
}
