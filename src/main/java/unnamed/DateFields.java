/*
 * Wraps a Date and moves it by whole days, replacing the held Date on each move.
 */
package unnamed;

import java.util.Date;

/**
 * A date that can be moved by whole days, read in the fields that java.util.Date gives.
 */
public final class DateFields {
	private Date date;

	public DateFields(Date date) {
		this.date = date;
	}

	public void add(int days) {
		// days is multiplied by 24L first, so the product is a long and large counts stay exact.
		// For example, add(1) adds 86400000 ms, and a negative count moves back.
		this.date = new Date(this.date.getTime() + days * 24L * 60 * 60 * 1000);
	}

	public int getYear() {
		// Date.getYear counts from 1900 and getMonth from 0, so these are not calendar numbers.
		return this.date.getYear();
	}

	public int getMonth() {
		return this.date.getMonth();
	}

	public int getDate() {
		return this.date.getDate();
	}
}
