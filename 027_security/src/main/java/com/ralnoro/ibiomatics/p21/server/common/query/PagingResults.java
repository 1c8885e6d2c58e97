package com.ralnoro.ibiomatics.p21.server.common.query;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the results of a query, with the page asked for and the number of records that
 * match the query in all.
 */
public class PagingResults implements Serializable {

	private int pageNumber;
	private int pageSize;
	private List results;
	/**
	 * A long, and it counts every match across all pages, so it can be larger than results.size().
	 */
	private long totalRecords;

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public List getResults() {
		return results;
	}

	public void setResults(List results) {
		this.results = results;
	}

	public long getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(long totalRecords) {
		this.totalRecords = totalRecords;
	}
}
