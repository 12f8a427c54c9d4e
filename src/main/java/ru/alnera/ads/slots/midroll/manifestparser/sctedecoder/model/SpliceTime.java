/*
 * Mutable holder for decoded splice time fields: a time-specified flag, two reserved values and a
 * PTS time, all printed by toString.
 */
package ru.alnera.ads.slots.midroll.manifestparser.sctedecoder.model;

public class SpliceTime {
	
	public int 	timeSpecifiedFlag;
	public int 	reserved1;
	public long	ptsTime;
	public int 	reserved2;
	
	@Override
	public String toString() 
	{
		return "SpliceTime{" +
				"timeSpecifiedFlag=" + timeSpecifiedFlag +
				", reserved1=" + reserved1 +
				", ptsTime=" + ptsTime +
				", reserved2=" + reserved2 +
				'}';
	}

}
