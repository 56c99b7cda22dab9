/*
 * Immutable holder for one view event: every field is a string set once in the constructor and
 * read through a getter. RecordDataBase maps each field to the column of the same name.
 */
package cn.com.welvinor.tracker.model;

/**
 * 一条视频浏览记录: A点(event "play")或B点(event "end")
 */
public class ViewRecord {

	private String event;
	private String videoId;
	private String startTime;
	private String section;
	private String program;
	private String duration;
	private String source;

	/**
	 * Parameter order matches the order in which RecordDataBase.query reads the columns.
	 */
	public ViewRecord(String event, String videoId, String startTime, String section,
			String program, String duration, String source) {
		this.event = event;
		this.videoId = videoId;
		this.startTime = startTime;
		this.section = section;
		this.program = program;
		this.duration = duration;
		this.source = source;
	}

	public String getEvent() {
		return event;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getSection() {
		return section;
	}

	public String getProgram() {
		return program;
	}

	public String getDuration() {
		return duration;
	}

	public String getSource() {
		return source;
	}
}
