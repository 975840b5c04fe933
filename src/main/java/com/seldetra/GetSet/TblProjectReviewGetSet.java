/*
 * Mutable carrier for one audit answer: the project, questionnaire and question ids it belongs to,
 * the yes/no choice, status, comment, description and attached image, video and audio paths. The
 * database helper's answer queries return lists of it, and nothing here checks or converts values.
 */
package com.seldetra.GetSet;

public class TblProjectReviewGetSet {

	/**
	 * Integer ids and the numeric answer stay 0 until their setters run.
	 */
	int PrjID,PID,QID,QAID,QueID,Answer;
	/**
	 * Text fields stay null until set; in the tests' data an absent comment or media path is the
	 * literal text "null", not a Java null.
	 */
	String YNStatus,Status,Comment,Image,Video,Audio,Description;
	public int getPrjID() {
		return PrjID;
	}
	public void setPrjID(int PrjID) {
		this.PrjID = PrjID;
	}
	public int getPID() {
		return PID;
	}
	public void setPID(int PID) {
		this.PID = PID;
	}
	public int getQID() {
		return QID;
	}
	public void setQID(int QID) {
		this.QID = QID;
	}
	public int getQAID() {
		return QAID;
	}
	public void setQAID(int QAID) {
		this.QAID = QAID;
	}
	public int getQueID() {
		return QueID;
	}
	public void setQueID(int QueID) {
		this.QueID = QueID;
	}
	public int getAnswer() {
		return Answer;
	}
	public void setAnswer(int Answer) {
		this.Answer = Answer;
	}
	public String getYNStatus() {
		return YNStatus;
	}
	public void setYNStatus(String YNStatus) {
		this.YNStatus = YNStatus;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String Status) {
		this.Status = Status;
	}
	public String getComment() {
		return Comment;
	}
	public void setComment(String Comment) {
		this.Comment = Comment;
	}
	public String getImage() {
		return Image;
	}
	public void setImage(String Image) {
		this.Image = Image;
	}
	public String getVideo() {
		return Video;
	}
	public void setVideo(String Video) {
		this.Video = Video;
	}
	public String getAudio() {
		return Audio;
	}
	public void setAudio(String Audio) {
		this.Audio = Audio;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String Description) {
		this.Description = Description;
	}
}
