package iwin.vn.json.message.event;

public class BaseResultObject {
	/*
  	 * isSuccess:
  	 * 	= null: chua thuc hien action
  	 *  = 1: thuc hien thanh cong
  	 * 	= 0: that bai
  	 * message: de hien thi thong diep
  	 * */
	public Boolean isSuccess;
	public String message;
}
