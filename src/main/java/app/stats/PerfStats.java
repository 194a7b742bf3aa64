package app.stats;

/**
 * Mutable holder for one set of timing figures: start, end, elapsed, two paint times, load, render
 * and network times, plus a count and a timestamp. Every setter stores its value exactly as given.
 * Nothing here checks that endTime follows startTime or derives elapsed from the two, so callers
 * must keep these values consistent themselves.
 */
public final class PerfStats{
	private long timestamp;
	private int count;
	private long startTime;
	private long endTime;
	/**
	 * Like endTime, this value can be written through its setter but has no getter.
	 */
	private long elapsed;
	private long firstPaint;
	private long secondPaint;

	private long loadTime;
	private long renderTime;
	private long networkTime;

	public final void setStartTime(long startTime){
		this.startTime = startTime;
	}

	public final long getStartTime(){
		return this.startTime;
	}

	public final long getFirstPaint(){
		return this.firstPaint;
	}

	public final long getSecondPaint(){
		return this.secondPaint;
	}

	public final int getCount(){
		return this.count;
	}

	public final long getTimestamp(){
		return this.timestamp;
	}

	public final long getLoadTime(){
		return this.loadTime;
	}

	public final long getRenderTime(){
		return this.renderTime;
	}

	public final long getNetworkTime(){
		return this.networkTime;
	}

	public final void setFirstPaint(long firstPaint){
		this.firstPaint = firstPaint;
	}

	public final void setSecondPaint(long secondPaint){
		this.secondPaint = secondPaint;
	}

	public final void setElapsed(long elapsed){
		this.elapsed = elapsed;
	}

	public final void setCount(int count){
		this.count = count;
	}

	public final void setEndTime(long endTime){
		this.endTime = endTime;
	}

	public final void setLoadTime(long loadTime){
		this.loadTime = loadTime;
	}

	public final void setTimestamp(long timestamp){
		this.timestamp = timestamp;
	}

	public final void setNetworkTime(long networkTime){
		this.networkTime = networkTime;
	}

	public final void setRenderTime(long renderTime){
		this.renderTime = renderTime;
	}
}
