package iwin.vn.json.message.game;

/**
 * Single boxed field win, null until set; see the codes below.
 */
public class GetOwnerBoardListRequest {
	//1 : 10k ; 2: 50k; 3:100k; 4:500K; 5 : 1 triệu; 6: 5 triệu; 7: 10 triệu; 8: 20 triệu; 9: 50 triệu; 10: 100 triệu; 11: 200 triệu; 
	public Integer win;
}
