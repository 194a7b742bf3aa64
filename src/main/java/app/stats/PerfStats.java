package app.stats;

/**
 * Plain holder for one set of timing figures; nothing here checks order or units, so callers
 * decide what each long means.
 */
public final class PerfStats{
	private long timestamp;
	private int count;
	private long startTime;
	private long endTime;
	/**
	 * Written only through setElapsed and never read back in this class.
	 */
	private long elapsed;
	private long firstPaint;
	private long secondPaint;

	/**
	 * The three per-phase durations are stored independently; nothing makes them add up to
	 * elapsed.
	 */
	private long loadTime;
	private long renderTime;
	private long networkTime;

	public final void setStartTime(long j){
		this.startTime = j;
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

	public final void setFirstPaint(long j){
		this.firstPaint = j;
	}

	public final void setSecondPaint(long j){
		this.secondPaint = j;
	}

	public final void setElapsed(long j){
		this.elapsed = j;
	}

	public final void setCount(int i){
		this.count = i;
	}

	public final void setEndTime(long j){
		this.endTime = j;
	}

	public final void setLoadTime(long j){
		this.loadTime = j;
	}

	public final void setTimestamp(long j){
		this.timestamp = j;
	}

	public final void setNetworkTime(long j){
		this.networkTime = j;
	}

	public final void setRenderTime(long j){
		this.renderTime = j;
	}
}
