/* Plain stand-in for the statistics-server client's servant base of the language events that a submission reports. */
package com.ralnoro.iom.SASEvents;

public abstract class _ILanguageEventsImplBase {

  public abstract void ProcStart(String procname);

  public abstract void SubmitComplete(int sasrc);

  public abstract void ProcComplete(String procname);

  public abstract void DatastepStart();

  public abstract void DatastepComplete();

  public abstract void StepError();
}
