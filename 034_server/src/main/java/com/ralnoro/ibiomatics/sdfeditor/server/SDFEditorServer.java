/*
 * Keeps one user's editing session for a study definition. setResourceSupervisor creates the
 * session manager and the registry. getStudyMetadata loads a study into a fresh StudyDef and fills
 * the per-study maps, and the other methods read or change those maps and their TableDef and
 * Column attributes until save hands everything back to the StudyDef. Domains are held by ID in
 * domainTables, listed in display order by orderToID and kept unique by upper-cased label in
 * domainLabels, while study-wide keys live in sdfInfo. Most read methods return Hashtable views
 * built by getDomain and getDomainColumn, with CodedMessage results under "MESSAGES" or
 * "METHOD_MESSAGE". Calls that touch domains or sdfInfo need getStudyMetadata to have run first,
 * because it creates those fields.
 */
package com.ralnoro.ibiomatics.sdfeditor.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.framework.server.RemoteResourceServerAdapter;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManager;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerInterface2;
import com.ralnoro.ibiomatics.selector.sassession.StudyDef;
import com.ralnoro.ibiomatics.selector.sassession.serializable.Column;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableDef;
import com.ralnoro.ibiomatics.utils.SASutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Most public methods read per-study fields that start as null, so before getStudyMetadata, calls
 * such as getDomain or setVisitID end in a NullPointerException. The rule checks rely on attribute
 * keys stored on TableDef and Column. Several keys starting with "*", such as "*use",
 * "*fileexists", "*sortds" and "*currentunique", are written here from this class's own checks
 * rather than set by the user.
 */
public class SDFEditorServer extends RemoteResourceServerAdapter implements SDFEditorServerInterface
{
	private static final String CLASS_NAME = SDFEditorServer.class.getName();
	/**
	 * The simple class name followed by a dot, e.g. "SDFEditorServer.", taken from the text after
	 * the last '.' of the full class name.
	 */
	private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";
	private static final Log logger = LogFactory.getLog( CLASS_NAME );

		//	Application variables
	private RegistryInterface registry = null;
	/**
	 * File checks, sorting, uniqueness counts and value lists all go through this manager; if its
	 * creation in setResourceSupervisor throws, the field stays null.
	 */
	private SASSessionManagerInterface2 sassessionManager = null;

	/**
	 * Replaced with a new instance by each getStudyMetadata. The base path, study location and
	 * format search path methods delegate to it and fail while it is null.
	 */
	private StudyDef studyDef = null;
	/**
	 * Patient ID key names in the order given; null means none are set. save passes this array to
	 * the StudyDef.
	 */
	private String[] patientIDs = null;
	/**
	 * Maps each upper-cased patient ID name to the column type recorded from the first domain that
	 * resolves it; getDomain then requires that same type in other domains. setPatientIDs starts a
	 * new, empty table.
	 */
	private Hashtable patIDtypes = null;
	/**
	 * Study-level settings under lowercase keys such as "label", "patientlabel", "treatmentkey",
	 * "periodkey", "visitkey" and "visitbaseline". getStudyMetadata leaves it non-null, and save
	 * hands it to the StudyDef.
	 */
	private HashMap sdfInfo = null;
	/**
	 * Maps a domain ID to the TableDef being edited; domain methods look tables up here and treat
	 * a missing ID as a failed call.
	 */
	private Hashtable domainTables = null;
	/**
	 * Maps a display position to a domain ID; a TreeMap, so iteration follows position. Positions
	 * are kept as 0..n-1 with no gaps, which addDomains relies on when it looks up new domains by
	 * index.
	 */
	private TreeMap orderToID = null;
	/**
	 * Maps an upper-cased domain label to its domain ID, so that labels stay unique regardless of
	 * case.
	 */
	private HashMap domainLabels = null;
	/**
	 * Maps a domain ID to the TableDef copy taken by initCustomizeDomain; termCustomizeDomain puts
	 * it back on cancel.
	 */
	private Hashtable domainBackup = null;
	/**
	 * Maps an analysis type letter to rows of {statistic id, display name, DEFAULT value}. Built
	 * once by getStatistics and reused to check and parse column statistics.
	 */
	private Hashtable statList = null;
	/**
	 * Set when the registry value INITANALYSISTYPES is "Y"; addDomains passes it to getDomain so
	 * that new domains get default analysis types.
	 */
	private boolean initAnalysisTypes = false;

	/**
	 * Maps a column type code (C, N, D, F) to the display text put under "TYPE" in column views;
	 * registry rows can only replace these four preset labels.
	 */
	private Hashtable columnTypeLabels = null;
	/**
	 * Maps a domain ID to the work table FileInfo returned by the session manager, so getDomain
	 * requests it once per domain and setDomainLabel can relabel it.
	 */
	private Hashtable domainFileInfos = null;


	public SDFEditorServer() throws Exception
	{
		logger.trace( ">> SDFEditorServer: Constructor" );
		setLastUsed();
		logger.trace( "<< SDFEditorServer: Constructor" );
	}


	/**
	 * Must run before the other methods. In order, it stores the supervisor, creates and starts
	 * the session manager, creates the registry, loads the statistics and builds the column type
	 * labels. Any exception is logged and not rethrown, so a failure part way leaves the later
	 * fields null.
	 */
	public void setResourceSupervisor( String userID, ResourceSupervisorInterface resourceSupervisor, String appID )
	{
		super.setResourceSupervisor( userID, resourceSupervisor, appID );

		try
		{
			// See if pooling is enabled and extract the pool name if it is
			// (represented in the appID with "_POOLNAME_<poolNameHere>"
			String pool = null;
			// Pooling is detected by the flag text anywhere in appID, and the pool name is
			// everything after the "_POOLNAME_" marker; e.g. "app_sddpoolingflag_POOLNAME_p1"
			// gives "p1".
			if( appID.indexOf( "sddpoolingflag" ) > -1 )
			{
				pool = appID.substring( appID.indexOf( "_POOLNAME_" ) + "_POOLNAME_".length() );
			}

			// The session manager must exist before the session is started; without a pool name
			// the plain start call is used.
			sassessionManager = (SASSessionManager) resourceSupervisor.createApplication( userID,
				"com.ralnoro.ibiomatics.selector.sassession.SASSessionManager", appID );

			// Start the SAS session in the specified pool, if any
			if( pool != null )
			{
				sassessionManager.startSASSession( pool );
			}
			else
			{
				sassessionManager.startSASSession();
			}

			registry = (RegistryInterface) resourceSupervisor.createApplication( userID,
				"com.ralnoro.ibiomatics.registry.RegistryServiceResource", appID );

			// Needs the registry created just above; statList is later read whenever column views
			// list or check statistics.
			getStatistics();

			// Defaults are set first; rows under the registry's column type labels branch may then
			// replace them.
			columnTypeLabels = new Hashtable<String,String>();
			columnTypeLabels.put( "C", "Character" );
			columnTypeLabels.put( "N", "Numeric" );
			columnTypeLabels.put( "D", "Time / Date" );
			columnTypeLabels.put( "F", "Formatted Numeric" );

			String[][] regLabels = (String[][]) null;
			try
			{
				regLabels = registry.getValues( "/system/sas/ibiomatics/DataTransforms/GDB/columntypelabels" );
			}
			catch( Exception ex )
			{
			}
			// Only codes already in the table are overwritten, so a registry row with an unknown
			// code is ignored. A failed lookup leaves regLabels null and the loop runs zero times.
			for( int i = 0; i < (regLabels==null ? 0 : regLabels.length); i++ )
			{
				if( columnTypeLabels.containsKey( regLabels[i][0] ) )
				{
					columnTypeLabels.put( regLabels[i][0], regLabels[i][1] );
				}
			}

		}
		catch( Exception ex )
		{
			logger.error( "Error creating Registry from SDFEditorServer:", ex );
		}
	}  // END setResourceSupervisor


	/**
	 * Passes the flag to the session manager; failures are logged and not rethrown, so the caller
	 * cannot tell whether auditing changed.
	 */
	public void setAudit( boolean doAudit ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setAudit: " + doAudit );

		setLastUsed();
		try
		{
			sassessionManager.setAudit( doAudit );
		}
		catch( Exception ex )
		{
			logger.error( "Exception caught in setAudit", ex );
		}
		logger.debug( "<< SDFEditorServer: setAudit" );
	}

	/**
	 * Lists registry branches and values under the user's branch ("USER") or the shared Common
	 * branch ("COMMON"), with the category matched ignoring case; any other category returns null.
	 * A non-null path is appended after a "/"; e.g. path "grid" reads the grid branch below this
	 * user's ID.
	 */
	public String[][] getOptions( String category, String path ) throws Exception
	{
		logger.trace( ">> SDFEditorServer: getOptions" );
		setLastUsed();
		String[][] ret = (String[][]) null;

		try
		{
			if( category.equalsIgnoreCase( "USER" ) )
			{
				String[] branches = registry.getBranches( "/system/sas/ibiomatics/selector/user/" + userID +
					(path==null ? "" : "/"+path) );

				String[][] vals = registry.getValues( "/system/sas/ibiomatics/selector/user/" + userID +
					(path==null ? "" : "/"+path) );

				List optsList = new ArrayList();
				// For USER, branches come first as {name, "_BLANK_BRANCH_"} rows, then values as
				// {name, value} rows; a null result from the registry counts as empty.
				for( int i = 0; i < (branches==null ? 0 : branches.length); i++ )
				{
					optsList.add( new String[] { branches[i], "_BLANK_BRANCH_" } );
				}
				for( int i = 0; i < (vals==null ? 0 : vals.length); i++ )
				{
					optsList.add( new String[] { vals[i][0], vals[i][1] } );
				}

				ret = (String[][]) optsList.toArray(new String[0][]);
			}
			else if( category.equalsIgnoreCase( "COMMON" ) )
			{
				String[] branches = registry.getBranches( "/system/sas/ibiomatics/Common" + (path==null ? "" :
					"/"+path) );
				String[][] vals = registry.getValues( "/system/sas/ibiomatics/Common" +
					(path==null ? "" : "/"+path) );
				List optsList = new ArrayList();
				// For COMMON, branch rows hold only the name, so the returned rows can have one or
				// two entries and callers must check the row length.
				for( int i = 0; i < (branches==null ? 0 : branches.length); i++ )
				{
					optsList.add( new String[] { branches[i] } );
				}
				for( int i = 0; i < (vals==null ? 0 : vals.length); i++ )
				{
					optsList.add( new String[] { vals[i][0], vals[i][1] } );
				}
				ret = (String[][]) optsList.toArray(new String[0][]);
			}
		}
		catch( Exception ex )
		{
			throw ex;
		}
		logger.trace( "<< SDFEditorServer: getOptions" );
		return ret;
	}

	public String getOption( String category, String path, String optionName ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: getOption" );
		setLastUsed();
		logger.debug( "<< SDFEditorServer: getOption" );
		try
		{
			// The category is not read, so every call goes to the user's branch. The path is
			// appended with no separator added, so the caller supplies any leading "/", unlike
			// getOptions.
			return registry.getValue( "/system/sas/ibiomatics/selector/user/" + userID +
				(path==null ? "" : path), optionName );
		}
		catch( Exception ex )
		{
			throw ex;
		}
	}

	public void setOptions( String category, String path, String[][] options ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setOptions" );
		setLastUsed();
		try
		{
			// Writes all option rows under the user's branch; the category is not read and the
			// path is appended as given, as in getOption.
			registry.addKeys( "/system/sas/ibiomatics/selector/user/" + userID +
				(path==null ? "" : path), options );
		}
		catch( Exception ex )
		{
			throw ex;
		}
		logger.debug( "<< SDFEditorServer: setOptions" );
	}

	public void setOption( String category, String path, String optionName, String optionValue ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setOption" );
		setLastUsed();
		try
		{
			// Writes one option under the user's branch, with the same path rule as getOption.
			registry.addKey( "/system/sas/ibiomatics/selector/user/" + userID +
				(path==null ? "" : path), optionName, optionValue );
		}
		catch( Exception ex )
		{
			throw ex;
		}
		logger.debug( "<< SDFEditorServer: setOption" );
	}

	public String[][] resetOptions( String category, String path ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: resetOptions" );
		setLastUsed();
		logger.debug( "<< SDFEditorServer: resetOptions" );

		try
		{
			// Copies every value under the default user branch into this user's branch at the same
			// path and returns the rows it copied.
			String[][] defOpts = registry.getValues( "/system/sas/ibiomatics/selector/user/default" +
				(path==null ? "" : path) );

			registry.addKeys( "/system/sas/ibiomatics/selector/user/" + userID +
				(path==null ? "" : path), defOpts );

			return defOpts;
		}
		catch( Exception ex )
		{
			throw ex;
		}
	}

	public String resetOption( String category, String path, String optionName ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: resetOption" );
		setLastUsed();
		logger.debug( "<< SDFEditorServer: resetOption" );

		try
		{
			// Reads one value from the default user branch, stores it for this user and returns
			// it; a null default is passed to addKey as it is.
			String defOpt = registry.getValue( "/system/sas/ibiomatics/selector/user/default" +
				(path==null ? "" : path), optionName );

			registry.addKey( "/system/sas/ibiomatics/selector/user/" + userID +
				(path==null ? "" : path), optionName, defOpt );

			return defOpt;
		}
		catch( Exception ex )
		{
			throw ex;
		}
	}


	public FileInfo getBasePath() throws Exception
	{
		logger.debug( ">> SDFEditorServer: getBasePath" );

		logger.debug( "<< SDFEditorServer: getBasePath" );
		// Delegates to the StudyDef, which exists only after getStudyMetadata.
		return studyDef.getBasePath();
	}

	public void setBasePath( FileInfo base ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setBasePath" );
		studyDef.setBasePath( base );
		logger.debug( "<< SDFEditorServer: setBasePath" );
	}


	public FileInfo getStudyLocation() throws Exception
	{
		logger.debug( ">> SDFEditorServer: getStudyLocation" );

		logger.debug( "<< SDFEditorServer: getStudyLocation" );
		return studyDef.getStudyLocation();
	}

	public void setStudyLocation( FileInfo studyLoc ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setStudyLocation" );
		studyDef.setStudyLocation( studyLoc );
		logger.debug( "<< SDFEditorServer: setStudyLocation" );
	}

	public boolean setFormatSearchPath( FileInfo[] files ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setFormatSearchPath" );

		logger.debug( "<< SDFEditorServer: setFormatSearchPath" );
		// Replaces the format search list through the StudyDef with its flag set to true;
		// getStudyMetadata calls this with null for a new study.
		return studyDef.resetFmtSearch( files, true );
	}

	public FileInfo[] getFormatSearchPath() throws Exception
	{
		logger.debug( ">> SDFEditorServer: getFormatSearchPath" );

		logger.debug( "<< SDFEditorServer: getFormatSearchPath" );
		return studyDef.getFmtSearchFiles();
	}


	public Hashtable getStatistics() throws Exception
	{
		logger.debug( ">> SDFEditorServer: getStatistics" );
		// Built only once: later calls return the same table even if loading failed part way,
		// because statList is already non-null. For each of the four analysis types, the branches
		// under statselections/<type> become rows. Each row takes its name from the statistics
		// values and its third entry from that branch's DEFAULT value.
		if( statList == null )
		{
			statList = new Hashtable();
			// Only these four letters get rows, so statList.get returns null for any other use
			// code, such as "S" or "U".
			String[] anTypes = { "N", "O", "C", "R" };
			String path = "/system/sas/ibiomatics/DataTransforms/PPV/";
			try
			{
				String initatypes = registry.getValue( path + "defaults/domain", "INITANALYSISTYPES" );
				if( initatypes != null && initatypes.equalsIgnoreCase( "Y" ) )
				{
					initAnalysisTypes = true;
				}

				// Maps statistic id to display name. A null result from the registry throws inside
				// the loop and is caught below, leaving statList empty or only partly filled.
				String[][] statAttrs = registry.getValues( path + "statistics" );
				Hashtable names = new Hashtable();
				for( int i = 0; i < statAttrs.length; i++ )
				{
					names.put( statAttrs[i][0], statAttrs[i][1] );
				}
				for( int i = 0; i < anTypes.length; i++ )
				{
					// E.g. branches {"MEAN","STD"} for "C" give the rows {"MEAN", name of MEAN,
					// its DEFAULT} and {"STD", ...}; an id missing from the statistics values gets
					// a null name.
					String[] anstats = registry.getBranches( path + "statselections/" + anTypes[i] );
					String[][] stats = new String[anstats.length][3];
					for( int j = 0; j < anstats.length; j++ )
					{
						stats[j][0] = anstats[j];
						stats[j][1] = (String) names.get( anstats[j] );

						stats[j][2] = registry.getValue( path + "statselections/" + anTypes[i] + "/" + anstats[j], "DEFAULT" );
					}
					statList.put( anTypes[i], stats );
				}
			}
			catch( Exception ex )
			{
				ex.printStackTrace();
				logger.error( "Exception caught in getStatistics", ex );
			}
		}  // --- if list is null ---
		logger.debug( "<< SDFEditorServer: getStatistics" );
		return statList;
	}

	public Hashtable getColumnUses() throws Exception
	{
		logger.debug( ">> SDFEditorServer: getColumnUses" );
		// Not cached: each call reads the column uses branch again and maps each use code to its
		// text. On failure, the rows read so far are returned.
		Hashtable u = new Hashtable();
		String path = "/system/sas/ibiomatics/DataTransforms/PPV/columnUses";

		try
		{
			String[][] uses = registry.getValues( path );
			for( int i = 0; i < uses.length; i++ )
			{
				u.put( uses[i][0], uses[i][1] );
			}
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
			logger.error( "Exception caught in getColumnUses", ex );
		}
		logger.debug( "<< SDFEditorServer: getColumnUses" );
		return u;
	}

	public Hashtable getStudyMetadata( Hashtable fileInfo ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: getStudyMetadata" );
		// Starts a new study session. It clears every per-study field and creates a new StudyDef
		// before loading, so edits from an earlier load are dropped. With a file, the StudyDef is
		// initialised, the study keys are checked against each other, and each table becomes a
		// domain with its label, column uses and column order set up. The result carries
		// STUDY_LABEL, PATIENT_IDS, PATIENT_LABEL, MULTI_PHASE and the key IDs that passed.
		Hashtable studyInfo = new Hashtable();
		sdfInfo = null;
		domainTables = new Hashtable();
		domainBackup = new Hashtable();
		domainFileInfos = new Hashtable();
		orderToID = new TreeMap();
		domainLabels = new HashMap();
		patientIDs = null;
		patIDtypes = new Hashtable();
		studyDef = new StudyDef( userID, sassessionManager );
		getStatistics();
		ArrayList msgs = new ArrayList();

		try
		{
			if( fileInfo != null )
			{
				FileInfo file = null;
				// Only the first value the Hashtable iterator yields is used; with several
				// entries, which one that is is not defined.
				for( Iterator iter = fileInfo.values().iterator(); iter.hasNext(); )
				{
					file = (FileInfo) iter.next();
					break;
				}
				if( file != null )
				{
					// A null result is taken as success. Any other result adds error code 1 with
					// the file path and leaves sdfInfo null until the default below.
					CodedMessage[] initMsgs = studyDef.initialize( file );
					if( initMsgs == null )
					{
						studyDef.setSASfmtsearch();
						sdfInfo = studyDef.getStudyInfo();
						if( sdfInfo != null )
						{
							String studyDesc = (String) sdfInfo.get( "label" );
							if( studyDesc != null )
							{
								studyInfo.put( "STUDY_LABEL", studyDesc );
							}
							patientIDs = studyDef.getPIDs();
							if( patientIDs != null && patientIDs.length > 0 )
							{
								studyInfo.put( "PATIENT_IDS", patientIDs );
							}
							String patientLabel = (String) sdfInfo.get( "patientlabel" );
							// Defaults to "Patient ID" when the study has no patient label.
							studyInfo.put( "PATIENT_LABEL", (patientLabel==null ? "Patient ID" : patientLabel) );
							String multiPhase = "N";
							String periodKey = (String) sdfInfo.get( "periodkey" );
							String treatmentKey = (String) sdfInfo.get( "treatmentkey" );
							boolean ok;
							// A treatment key equal to a patient ID, ignoring case, is dropped
							// from sdfInfo. A period key is dropped when it equals the treatment
							// key or a patient ID. E.g. IDs {"SUBJ"}, treatment "TRT" and period
							// "trt" keep only the treatment, and MULTI_PHASE becomes "Y".
							if( periodKey != null | treatmentKey != null )
							{
								ok = true;
								if( treatmentKey != null )
								{
									for( int i = 0; i < (patientIDs==null ? 0 : patientIDs.length); i++ )
									{
										if( treatmentKey != null && patientIDs[i].equalsIgnoreCase( treatmentKey ) )
										{
											ok = false;
										}
									}
									if( !ok )
									{
										sdfInfo.remove( "treatmentkey" );
									}
									else
									{
										studyInfo.put( "TREATMENT_ID", treatmentKey );
										multiPhase = "Y";
									}
								}
								if( periodKey != null )
								{
									ok = true;
									if( treatmentKey != null && periodKey.equalsIgnoreCase( treatmentKey ) )
									{
										ok = false;
									}
									else
									{
										for( int i = 0; i < (patientIDs==null ? 0 : patientIDs.length); i++ )
										{
											if( periodKey != null && patientIDs[i].equalsIgnoreCase( periodKey ) )
											{
												ok = false;
											}
										}
									}
									if( !ok )
									{
										sdfInfo.remove( "periodkey" );
									}
									else
									{
										studyInfo.put( "PERIOD_ID", periodKey );
										multiPhase = "Y";
									}
								}
							}
							studyInfo.put( "MULTI_PHASE", multiPhase );
							String visitKey = (String) sdfInfo.get( "visitkey" );
							String visitBaseline = (String) sdfInfo.get( "visitbaseline" );
							// setVisitID checks the stored visit against the patient IDs, the
							// treatment key and the period key, then rewrites or removes the visit
							// keys, so both are read again afterwards.
							setVisitID( visitKey, visitBaseline );
							visitKey = (String) sdfInfo.get( "visitkey" );
							if( visitKey != null )
							{
								studyInfo.put( "VISIT_ID", visitKey );
								visitBaseline = (String) sdfInfo.get( "visitbaseline" );
								if( visitBaseline != null )
								{
									studyInfo.put( "VISIT_BASELINE", visitBaseline );
								}
							}
							// A repeated table ID is registered once, but its columns are
							// processed again. index counts only new IDs, so positions stay
							// 0..n-1.
							TableDef[] tables = studyDef.getTables();
							if( tables != null && tables.length > 0 )
							{
								Integer order = null;
								String domainID = null;
								int index = 0;
								for( int i = 0; i < tables.length; i++ )
								{
									order = new Integer( i );
									domainID = tables[i].getID();
									if( !domainTables.containsKey( domainID ) )
									{
										orderToID.put( new Integer(index++), domainID );
										domainTables.put( domainID, tables[i] );
										initializeDomainLabel( domainID );
									}
									// The result is discarded. Building the column views writes
									// each column's "*use" attribute, which initializeColumnOrder
									// on the next line reads, so these two calls must run in this
									// order.
									getDomainColumns( domainID );
									initializeColumnOrder( domainID );
								}
							}
						}
					}
					else
					{
						msgs.add( new CodedMessage( 1, CodedMessage.ERROR_MESSAGE, file.getPath() ) );
					}
				}
			}
			else
			{
				// No file means a new, empty study with a placeholder label and a cleared format
				// search path.
				studyInfo.put( "STUDY_LABEL", "<new study>" );
				setFormatSearchPath( null );
			}
			// Keeps sdfInfo non-null even when loading failed, because the set methods and
			// getDomain call get and put on it.
			if( sdfInfo == null )
			{
				sdfInfo = new HashMap();
			}
		}
		catch( Exception ex )
		{
			logger.debug( "** SDFEditorServer: getStudyMetadata: Exception: ", ex );
			throw ex;
		}
		logger.debug( "<< SDFEditorServer: getStudyMetadata" );
		return addMessages( studyInfo, msgs );
	}

	public boolean setStudyInfo( String studyLabel, String patientLabel ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setStudyInfo: " + studyLabel + "\t" + patientLabel );
		// Null or empty arguments are ignored; returns true when at least one label was stored.
		boolean ok = false;
		if( studyLabel != null && studyLabel.length() > 0 )
		{
			ok = true;
			sdfInfo.put( "label", studyLabel );
		}
		if( patientLabel != null && patientLabel.length() > 0 )
		{
			ok = true;
			sdfInfo.put( "patientlabel", patientLabel );
		}

		logger.debug( "<< SDFEditorServer: setStudyInfo: " + ok );
		return ok;
	}

	public Hashtable[] getDomains() throws Exception
	{
		logger.debug( ">> SDFEditorServer: getDomains" );
		// Builds one view per domain through getDomain, in display order, and returns null when no
		// domains are loaded. Each call may run a sort for any domain whose keys changed.
		Hashtable[] tables = null;

		if( orderToID != null && orderToID.size() > 0 )
		{
			tables = new Hashtable[orderToID.size()];
			int index = 0;
			Integer order;
			String domainID;
			for( Iterator i = orderToID.keySet().iterator(); i.hasNext(); )
			{
				order = (Integer) i.next();
				domainID = (String) orderToID.get( order );
				tables[index++] = getDomain( domainID );
			}
		}
		logger.debug( "<< SDFEditorServer: getDomains" );
		return tables;
	}

	public Hashtable getDomain( String domainID ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: getDomain: " + domainID );
		logger.debug( "<< SDFEditorServer: getDomain" );
		return getDomain( domainID, false );
	}

	public Hashtable getDomain( String domainID, boolean initAntypes ) throws Exception
	{
		// Builds the client view of one domain and brings its stored state up to date. It checks
		// the data file, gives key roles to columns and decides which of the treatment, period and
		// visit keys apply. It then sorts by the resulting keys when they changed and works out
		// the uniqueness, rm and display options. Many of these decisions are written back as
		// table or column attributes that later calls read. Returns null for an unknown ID;
		// problems go into MESSAGES rather than exceptions.
		logger.debug( ">> SDFEditorServer: getDomain: " + domainID + ", initAntypes=" + initAntypes );

		Hashtable table = new Hashtable();
		ArrayList msgs = new ArrayList();
		TableDef tab = (TableDef) domainTables.get( domainID );
		if( tab == null )
		{
			return null;
		}
		FileInfo conFile = tab.getContributingFile();
		if( conFile != null )
		{
			table.put( "DOMAIN_FILEINFO", conFile );
		}
		Column[] cols = tab.getColumns();
		// Runs only when asked. A column with no "*use" and an analysis type of null or "?" gets a
		// default from its refined type: N gives "C", C or F gives "N", D gives "O"; e.g. a plain
		// numeric column becomes "C". Columns of other types are left unset.
		if( initAntypes )
		{
			for( int i = 0; i < (cols==null ? 0 : cols.length); i++ )
			{
				cols[i].getAttributes();
				String antype = cols[i].getAnalysisType();
				String use = cols[i].getAttributeValue( "*use" );
				if( use == null && (antype == null || antype.equals("?")) )
				{
					String type = getColumnType( cols[i] );
					if( type.equals("N") )
					{
						antype = "C";
					}
					else if( type.equals("C") || type.equals("F") )
					{
						antype = "N";
					}
					else if( type.equals("D") )
					{
						antype = "O";
					}
					if( antype != null )
					{
						cols[i].setAttributeValue( "*use", antype );
						cols[i].setAnalysisType( antype );
					}
				}
			}
		}

		boolean error = false;
		boolean willDisplay = true;

		ArrayList keys = new ArrayList();

		String tableName = null;
		if( conFile != null )
		{
			tableName = conFile.getName();
		}
		String sasFile = tab.getSASName();
		// The display name is the contributing file's name, else the data set name. A missing
		// label falls back to that name and is stored on the table.
		if( tableName == null )
		{
			tableName = sasFile;
		}
		String domainLabel = tab.getLabel();
		if( domainLabel == null )
		{
			domainLabel = tableName;
			tab.setLabel( domainLabel );
		}
		String domainLocation = tab.getAttributeValue( "*location" );
		if( domainLocation == null )
		{
			domainLocation = tableName;
		}

		boolean fileFound = false;
		// Existence is cached in "*fileexists", so the session manager is asked only once per
		// table. If the check throws, fileFound stays false and the attribute stays unset, so the
		// next call tries again.
		String fileexists = tab.getAttributeValue( "*fileexists" );
		if( fileexists == null )
		{
			try
			{
				fileFound = sassessionManager.checkSASFileExists( sasFile, "DATA" );
				tab.setAttributeValue( "*fileexists", (fileFound ? "Y" : "N") );
			}
			catch( Exception ex )
			{
			}
		}
		else if( fileexists.equals( "Y" ) )
		{
			fileFound = true;
		}

		// A missing data file makes the domain an error (code 11), which later skips sorting and
		// clears the keys.
		if( !fileFound )
		{
			error = true;
			msgs.add( new CodedMessage( 11, CodedMessage.ERROR_MESSAGE ) );
		}
		else
		{
			// The work location is requested once per domain and cached; this point is reached
			// only when the file exists.
			FileInfo workLoc = (FileInfo) domainFileInfos.get( domainID );
			if( workLoc == null )
			{
				workLoc = sassessionManager.getTableDefForWorkTable( null, sasFile, domainLabel,
					studyDef.getFmtSearchFiles() );
				domainFileInfos.put( domainID, workLoc );
			}

			if( workLoc != null )
			{
				table.put( "SERVER_FILEINFO", workLoc );
			}
		}


		String colName = null;
		String use = null;
		// Clears multi-letter "*use" values, the role markers such as "PID", "TREAT" or "MDCS",
		// from every column so the checks below assign them afresh. One-letter analysis uses such
		// as "N" stay.
		for( int i = 0; i < (cols==null ? 0 : cols.length); i++ )
		{
			use = cols[i].getAttributeValue( "*use" );
			if( use != null && use.length() > 1 )
			{
				cols[i].removeAttribute( "*use" );
			}
		}

		boolean containsPIDs = true;
		String pType;
		Column col;

		// Each patient ID must resolve, by name or alias, to a column. The first domain to resolve
		// an ID records its column type in patIDtypes and tags the column "PID"; later domains
		// must match that type, else code 3. Resolved names are added to keys in ID order, but
		// once a type or alias check fails, containsPIDs is false and no later names are added.
		if( patientIDs == null || patientIDs.length == 0 )
		{
			containsPIDs = false;
		}
		else
		{
			for( int i = 0; i < patientIDs.length; i++ )
			{
				colName = resolveAliasName( tab, patientIDs[i] );
				if( colName == null )
				{
					msgs.add( new CodedMessage( 2, CodedMessage.ERROR_MESSAGE, patientIDs[i] ) );
				}
				else
				{
					pType = (String) patIDtypes.get( patientIDs[i].toUpperCase() );
					if( pType == null )
					{
						if( !aliasFound( domainID, patientIDs[i], "PID" ) )
						{
							containsPIDs = false;
							msgs.add( new CodedMessage( 2, CodedMessage.ERROR_MESSAGE, patientIDs[i] ) );
						}
						else
						{
							col = tab.getColumn( colName );
							patIDtypes.put( patientIDs[i].toUpperCase(), col.getColumnType() );
						}
					}
					else
					{
						if( !columnFound( domainID, colName, pType, "PID" ) )
						{
							containsPIDs = false;
							msgs.add( new CodedMessage( 3, CodedMessage.ERROR_MESSAGE, colName, pType ) );
						}
					}
					if( containsPIDs )
					{
						keys.add( colName );
					}
				}
			}
		}
		// A domain without all its patient ID columns is marked "N" and treated as an error, which
		// skips sorting.
		table.put( "CONTAINS_PATIDS", (containsPIDs ? "Y" : "N") );

		if( !containsPIDs )
		{
			error = true;
		}
		int nUniq;

		// *********	Treatment

		String treatmentKey = (String) sdfInfo.get( "treatmentkey" );
		String useTreatment = tab.getAttributeValue( "usetreatment" );
		boolean enableTreatment = aliasFound( domainID, treatmentKey, "TREAT" );
		if( useTreatment == null )
		{
			if( enableTreatment )
			{
				useTreatment = "Y";
			}
			else
			{
				useTreatment = "N";
			}
		}
		else if( !useTreatment.equals("Y") )
		{
			useTreatment = "N";
		}
		else if( !enableTreatment )
		{
			useTreatment = "N";
			if( treatmentKey == null )
			{
				msgs.add( new CodedMessage( 4, CodedMessage.WARNING_MESSAGE, "Treatment" ) );
			}
			else
			{
				msgs.add( new CodedMessage( 5, CodedMessage.WARNING_MESSAGE, "Treatment", treatmentKey ) );
			}
		}
		// Key order matters for the sort below: patient IDs, then treatment, period and visit,
		// then the mgc and mdc columns.
		if( useTreatment.equals( "Y" ) )
		{
			keys.add( resolveAliasName( tab, treatmentKey ) );
		}
		Hashtable treatment = new Hashtable();
		treatment.put( "ENABLE", (enableTreatment ? "Y" : "N") );
		treatment.put( "VALUE", useTreatment );
		tab.setAttributeValue( "usetreatment", useTreatment );

		// *********	Period

		String periodKey = (String) sdfInfo.get( "periodkey" );
		String usePeriod = tab.getAttributeValue( "useperiod" );
		boolean enablePeriod = aliasFound( domainID, periodKey, "PERIOD" );
		if( usePeriod == null )
		{
			if( enablePeriod )
			{
				usePeriod = "Y";
			}
			else
			{
				usePeriod = "N";
			}
		}
		else if( !usePeriod.equals("Y") )
		{
			usePeriod = "N";
		}
		else if( !enablePeriod )
		{
			usePeriod = "N";
			if( periodKey == null )
			{
				msgs.add( new CodedMessage( 4, CodedMessage.WARNING_MESSAGE, "Period" ) );
			}
			else
			{
				msgs.add( new CodedMessage( 5, CodedMessage.WARNING_MESSAGE, "Period", periodKey ) );
			}
		}
		if( usePeriod.equals( "Y" ) )
		{
			keys.add( resolveAliasName( tab, periodKey ) );
		}
		Hashtable period = new Hashtable();
		period.put( "ENABLE", (enablePeriod ? "Y" : "N") );
		period.put( "VALUE", usePeriod );
		tab.setAttributeValue( "useperiod", usePeriod );

		// *********	Visit

		String visitKey = (String) sdfInfo.get( "visitkey" );
		String useVisit = tab.getAttributeValue( "usevisit" );
		boolean enableVisit = aliasFound( domainID, visitKey, "VISIT" );
		boolean multiCheck = true;
		// A study with a treatment or period key, in a domain that uses neither, cannot use visit.
		// E.g. study period "PER" with both flags "N" forces visit to "N" and reports ENABLE "N";
		// warning 10 is added when visit was "Y" and its key resolves.
		if( (periodKey != null | treatmentKey != null) & usePeriod.equals("N") & useTreatment.equals("N") )
		{
			multiCheck = false;
		}
		if( useVisit == null )
		{
			if( enableVisit & multiCheck )
			{
				useVisit = "Y";
			}
			else
			{
				useVisit = "N";
			}
		}
		else if( !useVisit.equals("Y") )
		{
			useVisit = "N";
		}
		else if( !enableVisit )
		{
			useVisit = "N";
			if( visitKey == null )
			{
				msgs.add( new CodedMessage( 4, CodedMessage.WARNING_MESSAGE, "Visit" ) );
			}
			else
			{
				msgs.add( new CodedMessage( 5, CodedMessage.WARNING_MESSAGE, "Visit", visitKey ) );
			}
		}
		else if( !multiCheck )
		{
			useVisit = "N";
			enableVisit = false;
			msgs.add( new CodedMessage( 10, CodedMessage.WARNING_MESSAGE ) );
		}
		if( useVisit.equals( "Y" ) )
		{
			keys.add( resolveAliasName( tab, visitKey ) );
		}
		Hashtable visit = new Hashtable();
		visit.put( "ENABLE", ((enableVisit & multiCheck) ? "Y" : "N") );
		visit.put( "VALUE", useVisit );
		tab.setAttributeValue( "usevisit", useVisit );
		if( fileFound )
		{
			tab.setAttributeValue( "usevisit", useVisit );
		}

		table.put( "DOMAIN_ID", domainID );
		table.put( "NAME", (tableName == null ? "<not found>" : tableName) );
		table.put( "DOMAIN_LABEL", domainLabel );
		table.put( "DOMAIN_LOCATION", (domainLocation == null ? "<not found>" : domainLocation) );
		table.put( "USE_TREATMENT", treatment );
		table.put( "USE_PERIOD", period );
		table.put( "USE_VISIT", visit );

		// *********	Move/Copy

		String mdcVar = tab.getAttributeValue( "mdc" );
		String mgcVar = null;
		String mdcdomain = "N";
		String mdcType = "?";

		if( mdcVar != null )
		{
			mdcType = tab.getAttributeValue("mdctype");
			if( mdcType == null  || !mdcType.equals("E") )
			{
				mdcType = "S";
			}

			col = tab.getColumn( mdcVar );
			boolean mdcFound = columnFound( domainID, mdcVar, "MDC"+mdcType );
			if( mdcFound )
			{
				mdcVar = col.getName();
				table.put( "MDC_COLUMN", mdcVar );
				table.put( "MDC_TYPE", mdcType );
				mgcVar = tab.getAttributeValue( "mgc" );
				if( mgcVar != null )
				{
					boolean mgcFound = columnFound( domainID, mgcVar, "MGC" );
					if( mgcFound )
					{
						Column mgccol = tab.getColumn( mgcVar );
						mgcVar = mgccol.getName();
						table.put( "MGC_COLUMN", mgcVar );
						keys.add( mgcVar );
					}
					else
					{
						msgs.add( new CodedMessage( 12, CodedMessage.WARNING_MESSAGE, mgcVar ) );
					}
				}
				keys.add( mdcVar );
				mdcdomain = "Y";
			}
			else
			{
				msgs.add( new CodedMessage( 13, CodedMessage.WARNING_MESSAGE, mdcVar ) );
			}
		}
		tab.setAttributeValue("*mdcdomain", mdcdomain );

		// *********	Unique

		String currentUnique = "?";
		// On error the keys are cleared and uniqueness stays "?". Otherwise the data set is sorted
		// again only when the new key list differs from the stored one, compared in order and
		// ignoring case.
		if( error )
		{
			tab.setKeys( null );
		}
		else
		{
			boolean doCheck = true;
			ArrayList currentKeys = tab.getKeys();
			String currentKey;
			// The same size and an equal name at each position mean nothing changed, so the stored
			// "*currentunique" is reused; e.g. stored {usubjid} and new {USUBJID} skip the sort.
			if( currentKeys != null && currentKeys.size() == keys.size() )
			{
				doCheck = false;
				int j = 0;
				for( int i = 0; i < keys.size(); i++ )
				{
					currentKey = (String) currentKeys.get(i);
					if( currentKey == null || !currentKey.equalsIgnoreCase( (String) keys.get(i) ) )
					{
						doCheck = true;
					}
				}
			}
			if( doCheck )
			{
				int j = 0;
				String[][] sortVars = new String[keys.size()][2];
				for( int i = 0; i < keys.size(); i++ )
				{
					sortVars[j][0] = (String) keys.get(i);
					sortVars[j++][1] = "A";
				}
				tab.setKeys( keys );
				String sortDS = null;
				try
				{
					// Passes the stored "*sortds" name along with the keys, each sorted ascending.
					// The uniqueness check and the distinct-value count then run on the data set
					// name this call returns.
					sortDS = sassessionManager.sortData( sasFile, sortVars, false,
						tab.getAttributeValue( "*sortds" ), true );
					currentUnique = sassessionManager.getTableUniqueness( sortDS, sortVars );
					// Stays -1 when there is no mdc column and is then stored as the text "-1" in
					// "*nsumvalues".
					nUniq = -1;
					if( mdcVar != null )
					{
						if( mgcVar != null )
						{
							nUniq = sassessionManager.getNUniqueValues( sortDS, new String[] { mgcVar, mdcVar } );
						}
						else
						{
							nUniq = sassessionManager.getNUniqueValues( sortDS, new String[] { mdcVar } );
						}
					}
					sassessionManager.flushLog();
					tab.setAttributeValue( "*nsumvalues", new Integer(nUniq).toString() );
					tab.setKeys( keys );
					tab.setAttributeValue( "*sortds", sortDS );
					tab.setAttributeValue( "*currentunique", currentUnique );
				}
				catch( Exception ex )
				{
					// Any session failure leaves the domain with uniqueness "?", no sorted data
					// set and no keys, which disables the uniqueness choices below.
					currentUnique = "?";
					tab.removeAttribute( "*sortds" );
					tab.setKeys( null );
				}
			}
			else
			{
				currentUnique = tab.getAttributeValue( "*currentunique" );
			}
		}

		// Adds warning 36 when more than 200 distinct mdc values were counted; e.g. "250" warns,
		// while "-1" and "200" do not. The count comes from the last sort, even when no sort ran
		// this time.
		String nUniq_s = tab.getAttributeValue( "*nsumvalues" );
		if( nUniq_s != null && nUniq_s.length() > 0 )
		{
			int numUniq = new Integer( nUniq_s );
			if( numUniq > 200 )
			{
				msgs.add( new CodedMessage( 36, CodedMessage.WARNING_MESSAGE, nUniq_s ) );
			}
		}

		table.put( "UNIQUE_CURRENT", currentUnique );
		tab.setAttributeValue( "*currentunique", currentUnique );
		Hashtable uniqueOption = new Hashtable();
		String uniqoption = tab.getAttributeValue( "uniqueoption" );
		String uniqenabled = "Y";
		String disenabled = "Y";
		// Only "N", "F" and "D" are kept as a stored option. "D" on data found not to be unique
		// adds warning 14 and hides the metadata display.
		if( uniqoption != null )
		{
			if( !uniqoption.equals( "N" ) & !uniqoption.equals( "F" ) & !uniqoption.equals( "D" ) )
			{
				uniqoption = null;
			}
			else if( !error & uniqoption.equals("D") & currentUnique.equals("N") )
			{
				msgs.add( new CodedMessage( 14, CodedMessage.WARNING_MESSAGE ) );
				willDisplay = false;
			}
		}
		// Unknown uniqueness disables both uniqueness choices and forces the option to "N"; with
		// no stored option, the option also defaults to "N".
		if( currentUnique.equals("?") )
		{
			msgs.add( new CodedMessage( 15, CodedMessage.WARNING_MESSAGE ) );
			uniqenabled = "N";
			uniqoption = "N";
			disenabled = "N";
		}
		else if( uniqoption == null )
		{
			uniqoption = "N";
		}

		// *********	Repeated

		boolean rmEnabled = false;
		// The rm option is enabled once two found columns with no role marker have a numeric or
		// date type and at least one of them is plain numeric; e.g. one N and one D column enable
		// it, but two D columns do not. Uniqueness "?" leaves it disabled.
		if( !currentUnique.equals( "?" ) )
		{
			int nNumCols = 0;
			int nNumNonDTCols = 0;
			for( int i = 0; i < (cols==null ? 0 : cols.length); i++ )
			{
				colName = cols[i].getName();
				if( cols[i].wasFound() )
				{
					use = cols[i].getAttributeValue( "*use" );
					if( use == null || use.length() == 1 )
					{
						String SAStype = getColumnType( cols[i] );
						if( (SAStype != null) && (SAStype.equals("N") | SAStype.equals("D")) )
						{
							nNumCols++;
							if( SAStype.equals( "N" ) )
							{
								nNumNonDTCols++;
							}
							if( (nNumCols > 1) &&
								(nNumNonDTCols > 0) )
							{
								rmEnabled = true;
							}
						}
					}
				}
				if( rmEnabled )
				{
					break;
				}
			}
		}

		boolean rmvalue = false;
		String rmtime = tab.getAttributeValue( "mtime" );
		String rmbaseline = tab.getAttributeValue( "mtimebase" );
		String rmunits = tab.getAttributeValue( "mtimeunits" );
		// Stored rm settings apply only when the option is enabled, "mtime" names a found column
		// of raw type "N" (which gets tagged "TIME") and a baseline is stored; otherwise warning
		// 16, 17 or 18 is added. Units outside S, M, H and D become "H" in the view only, not on
		// the table.
		if( rmtime != null )
		{
			if( !rmEnabled )
			{
				msgs.add( new CodedMessage( 16, CodedMessage.WARNING_MESSAGE ) );
			}
			else if( !aliasFound( domainID, rmtime, "N", "TIME" ) )
			{
				msgs.add( new CodedMessage( 17, CodedMessage.WARNING_MESSAGE, rmtime ) );
			}
			else if( rmbaseline == null )
			{
				msgs.add( new CodedMessage( 18, CodedMessage.WARNING_MESSAGE ) );
			}
			else
			{
				rmvalue = true;
				if( rmunits == null )
				{
					rmunits = "H";
				}
				else if( !rmunits.equals("S") & !rmunits.equals("M") & !rmunits.equals("H") & !rmunits.equals("D") )
				{
					rmunits = "H";
				}
			}
		}
		tab.setAttributeValue( "*rmdomain", (rmvalue ? "Y" : "N") );

		Hashtable rmOption = new Hashtable();
		rmOption.put( "ENABLE", (rmEnabled ? "Y" : "N") );
		rmOption.put( "VALUE", (rmvalue ? "Y" : "N") );
		table.put( "RM_OPTION", rmOption );
		// An rm domain forces uniqueness option "F" and disables the uniqueness choice.
		if( rmvalue )
		{
			uniqenabled = "N";
			uniqoption = "F";
			table.put( "RM_TIME", rmtime );
			table.put( "RM_BASELINE", rmbaseline );
			table.put( "RM_UNITS", rmunits );
		}

		if( uniqenabled.equals( "N" ) )
		{
			disenabled = "N";
		}
		uniqueOption.put( "ENABLE", uniqenabled );
		uniqueOption.put( "ENABLEDIS", disenabled );
		uniqueOption.put( "VALUE", uniqoption );
		table.put( "UNIQUE_OPTION", uniqueOption );
		if( fileFound )
		{
			tab.setAttributeValue( "uniqueoption", uniqoption );
		}

		// *********	Metadata

		if( error | !willDisplay | (mdcdomain.equals("Y") & mdcType.equals("E")) )
		{}
		else
		{
			// The domain is displayable only when at least one found column has a one-letter use
			// or none. Error domains, domains already hidden and mdc domains of type "E" skip this
			// check and keep their current flag.
			willDisplay = false;
			for( int i = 0; i < (cols==null ? 0 : cols.length); i++ )
			{
				colName = cols[i].getName();
				if( cols[i].wasFound() )
				{
					use = cols[i].getAttributeValue( "*use" );
					if( use == null || use.length() == 1 )
					{
						willDisplay = true;
					}
				}
				if( willDisplay )
				{
					break;
				}
			}
		}
		if( !willDisplay )
		{
			msgs.add( new CodedMessage( 19, CodedMessage.WARNING_MESSAGE ) );
		}
		logger.debug( "************ domain Hashtable *************" );
		printHashtable( ">>", table );
		logger.debug( "************ domain Hashtable *************" );
		logger.debug( "<< SDFEditorServer: getDomain" );

		return addMessages( table, msgs );
	}  // --- END getDomain() ---

	public boolean setDomainOrder( String[] domainIDs ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setDomainOrder" );

		boolean ok = false;
		// The StudyDef receives the order before it is checked. The local order is replaced only
		// when the list has one entry per domain and each ID is known. A duplicate lowers the
		// distinct count, so e.g. {A, A, B} for three domains returns false.
		studyDef.setTableOrder( domainIDs );
		if( domainTables != null && domainTables.size() > 0 &&
			domainIDs != null && domainIDs.length == domainTables.size() )
		{
			Hashtable check = new Hashtable();
			for( int i = 0; i < domainIDs.length; i++ )
			{
				if( domainTables.containsKey( domainIDs[i] ) )
				{
					check.put( domainIDs[i], domainIDs[i] );
				}
			}
			if( check.size() == domainTables.size() )
			{
				ok = true;
			}
		}
		if( ok )
		{
			orderToID = new TreeMap();
			for( int i = 0; i < domainIDs.length; i++ )
			{
				orderToID.put( new Integer(i), domainIDs[i] );
			}
		}

		logger.debug( "<< SDFEditorServer: setDomainOrder: " + ok );
		return ok;
	}  // END setDomainOrder

	public boolean removeDomains( String[] domainIDs ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: removeDomains" );

		// Succeeds only when each ID is known and none repeats, because check must end with as
		// many entries as the input. Removing every domain resets the maps; otherwise positions
		// are rebuilt as 0..n-1 and the labels of removed domains are dropped.
		boolean ok = false;
		Hashtable check = new Hashtable();
		if( domainTables != null && domainTables.size() > 0 && domainIDs != null )
		{
			for( int i = 0; i < domainIDs.length; i++ )
			{
				if( domainTables.containsKey( domainIDs[i] ) )
				{
					check.put( domainIDs[i], domainIDs[i] );
				}
			}
			if( check.size() == domainIDs.length )
			{
				ok = true;
			}
		}
		if( ok )
		{
			if( check.size() == domainTables.size() )
			{
				orderToID = new TreeMap();
				domainTables = new Hashtable();
				domainLabels = new HashMap();
			}
			else
			{
				// E.g. order {0:A, 1:B, 2:C} with B removed becomes {0:A, 1:C}.
				TreeMap newOrder = new TreeMap();
				int index = 0;
				Integer order;
				String domainID;
				for( Iterator i = orderToID.keySet().iterator(); i.hasNext(); )
				{
					order = (Integer) i.next();
					domainID = (String) orderToID.get( order );
					if( check.containsKey( domainID ) )
					{
						domainTables.remove( domainID );
					}
					else
					{
						newOrder.put( new Integer(index++), domainID );
					}
				}
				orderToID = newOrder;

				HashMap newLabels = new HashMap();
				String key;
				String id;
				for( Iterator labelIter = domainLabels.keySet().iterator(); labelIter.hasNext(); )
				{
					key = (String) labelIter.next();
					id = (String) domainLabels.get( key );
					if( !check.containsKey( id ) )
					{
						newLabels.put( key, id );
					}
				}
				domainLabels = newLabels;
			}
		}

		logger.debug( "<< SDFEditorServer: removeDomains: " + ok );
		return ok;
	}  // END removeDomains

	public Hashtable[] addDomains( Hashtable fileInfo ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: addDomains" );
		// Adds the files in ascending order of their Integer keys, each through StudyDef.addTable,
		// and places the new domains after the existing ones. A file that fails is logged and
		// skipped. Returns views for the new domains only, built with initAnalysisTypes, or null
		// when none were added.
		Hashtable[] newDomains = null;

		String domainID = null;
		TableDef tdf = null;
		int nDomains = domainTables.size();
		int counter = nDomains;
		FileInfo file;
		if( fileInfo != null )
		{
			String label;
			TreeMap fileorder = new TreeMap();
			// Copies the keys into a TreeMap only to sort them; the keys must be Integers or the
			// cast fails.
			for( Iterator i = fileInfo.keySet().iterator(); i.hasNext(); )
			{
				Integer key = (Integer) i.next();
				file = (FileInfo) fileInfo.get( key );
				fileorder.put( key, key );
			}
			for( Iterator fileIter = fileorder.keySet().iterator(); fileIter.hasNext(); )
			{
				Integer key = (Integer) fileIter.next();
				file = (FileInfo) fileInfo.get( key );
				try
				{
					tdf = studyDef.addTable( file );
					if( tdf != null )
					{
						domainID = tdf.getID();
						label = tdf.getLabel();
						if( label == null )
						{
							// An unlabelled table is named by its new position counted from one,
							// so with two existing domains the first new one is "<New domain: 3>".
							// initializeDomainLabel may still add a suffix.
							label = "<New domain: " + new Integer(counter+1).toString() + ">";
							tdf.setLabel( label );
						}
						domainTables.put( domainID, tdf );
						initializeDomainLabel( domainID );
						orderToID.put( new Integer(counter++), domainID );
					}
				}
				catch( Exception ex )
				{
					logger.error( "Exception caught in SDFEditorServer: addDomains", ex );
				}
			}
		}
		if( counter > nDomains )
		{
			newDomains = new Hashtable[counter - nDomains];
			// Reads positions nDomains to size-1, which works because positions have no gaps.
			for( int i = nDomains; i < orderToID.size(); i++ )
			{
				domainID = (String) orderToID.get( new Integer(i) );
				newDomains[i-nDomains] = getDomain( domainID, initAnalysisTypes );
			}
		}
		logger.debug( "<< SDFEditorServer: addDomains" );

		return newDomains;
	}  // END addDomains

	public String getDomainUniqueness( String domainID ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: getDomainUniqueness: " + domainID );

		// Returns the uniqueness stored by the last getDomain, "?" for an unknown ID, or null when
		// none was stored.
		String unique = "?";
		TableDef tab = (TableDef) domainTables.get( domainID );
		if( tab != null )
		{
			unique = tab.getAttributeValue( "*currentunique" );
		}
		logger.debug( "<< SDFEditorServer: getDomainUniqueness: "+ unique );
		return unique;
	}  // END getDomainUniqueness

	public boolean setPatientIDs( String[] pids ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setPatientIDs" );

		// Null, empty or a single blank entry clears patientIDs and returns true, leaving the
		// StudyDef unchanged until save. Otherwise each name must be valid and must differ,
		// ignoring case, from the treatment, period and visit keys. On success the type table
		// restarts empty, so getDomain records the types again.
		boolean pidsSet = false;
		if( (pids != null) &&
			(pids.length >= 1) &&
			(!(pids.length == 1 & pids[0].trim().length() < 1)) )
		{
			boolean ok = true;
			String treatment = (String) sdfInfo.get( "treatmentkey" );
			String period = (String) sdfInfo.get( "periodkey" );
			String visit = (String) sdfInfo.get( "visitkey" );
			for( int i = 0; i < pids.length; i++ )
			{
				if( pids[i] == null || !SASutils.isValidSASName( pids[i] ) )
				{
					ok = false;
				}
				else
				{
					if( treatment != null && pids[i].equalsIgnoreCase( treatment ) )
					{
						ok = false;
					}
					else if( period != null && pids[i].equalsIgnoreCase( period ) )
					{
						ok = false;
					}
					else if( visit != null && pids[i].equalsIgnoreCase( visit ) )
					{
						ok = false;
					}
				}
			}
	
			if( ok )
			{
				patientIDs = pids;
				patIDtypes = new Hashtable();
				studyDef.setPIDs( pids );
				pidsSet = true;
			}
		}
		else
		{
			pidsSet = true;
			patientIDs = null;
		}
		logger.debug( "<< SDFEditorServer: setPatientIDs: " + pidsSet );
		return pidsSet;
	}

	public boolean setMultiIDs( String treat, String per ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setMultiIDs: " + treat + "\t" + per );

		// Blank arguments count as null. Fails when treatment equals period, when either equals
		// the visit key or when either equals a patient ID, all ignoring case. On success each key
		// is stored or removed, so two nulls remove both and return true.
		boolean xoverSet = true;
		if( treat != null && treat.trim().length() < 1 )
		{
			treat = null;
		}
		if( per != null && per.trim().length() < 1 )
		{
			per = null;
		}
		if( treat != null || per != null )
		{
			if( treat != null && per != null && treat.equalsIgnoreCase(per) )
			{
				xoverSet = false;
			}
			else
			{
				String visit = (String) sdfInfo.get( "visitkey" );
				if( visit != null )
				{
					if( treat != null && treat.equalsIgnoreCase( visit ) )
					{
						xoverSet = false;
					}
					else if( per != null && per.equalsIgnoreCase( visit ) )
					{
						xoverSet = false;
					}
				}
			}
			if( xoverSet )
			{
				for( int i = 0; i < (patientIDs==null ? 0 : patientIDs.length); i++ )
				{
					if( treat != null && patientIDs[i].equalsIgnoreCase( treat ) )
					{
						xoverSet = false;
					}
					else if( per != null && patientIDs[i].equalsIgnoreCase( per ) )
					{
						xoverSet = false;
					}
				}
			}
		}
		if( xoverSet )
		{
			if( treat == null )
			{
				sdfInfo.remove( "treatmentkey" );
			}
			else
			{
				sdfInfo.put( "treatmentkey", treat );
			}
			if( per == null )
			{
				sdfInfo.remove( "periodkey" );
			}
			else
			{
				sdfInfo.put( "periodkey", per );
			}
		}
		logger.debug( "<< SDFEditorServer: setMultiIDs: " + xoverSet );
		return xoverSet;
	}

	public boolean setVisitID( String visitID, String baseline ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setVisitID" );

		// A blank or null visit removes both visit entries and returns true. A visit equal to a
		// patient ID, the treatment key or the period key, ignoring case, returns false with
		// nothing changed. Otherwise it is stored, and a null baseline removes the stored
		// baseline.
		boolean visSet = false;
		if( visitID != null && visitID.trim().length() >= 1 )
		{
			boolean ok = true;
			for( int i = 0; i < (patientIDs==null ? 0 : patientIDs.length); i++ )
			{
				if( visitID.equalsIgnoreCase( patientIDs[i] ) )
				{
					ok = false;
				}
			}
			if( ok )
			{
				String treatment = (String) sdfInfo.get( "treatmentkey" );
				if( treatment != null && visitID.equalsIgnoreCase( treatment ) )
				{
					ok = false;
				}
				else
				{
					String period = (String) sdfInfo.get( "periodkey" );
					if( period != null && visitID.equalsIgnoreCase( period ) )
					{
						ok = false;
					}
				}
			}
	
			if( ok )
			{
				visSet = true;
				sdfInfo.put( "visitkey", visitID );
				if( baseline != null )
				{
					sdfInfo.put( "visitbaseline", baseline );
				}
				else
				{
					sdfInfo.remove( "visitbaseline" );
				}
			}
		}
		else
		{
			sdfInfo.remove( "visitkey" );
			sdfInfo.remove( "visitbaseline" );
			visSet = true;
		}
		logger.debug( "<< SDFEditorServer: setVisitID: " + visSet );
		return visSet;
	}

	public Hashtable setDomainLocation( String domainID, Hashtable fileInfo ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setDomainLocation: " + domainID );
		// Uses only the first entry of fileInfo. Returns the domain view with error 20 when
		// nothing was updated, or null for an unknown ID, because getDomain returns null for it.
		boolean updated = false;
		if( domainID != null && domainTables.containsKey( domainID ) &&
			fileInfo != null && fileInfo.size() > 0 )
		{
			FileInfo file;
			for( Iterator i = fileInfo.values().iterator(); i.hasNext(); )
			{
				file = (FileInfo) i.next();
				if( file != null )
				{
					updated = updateDomain( domainID, file );
				}
				break;
			}
		}

		logger.debug( "<< SDFEditorServer: setDomainLocation updated=" + updated );
		return addMessage( getDomain( domainID ),
			(updated ? null : new CodedMessage( 20, CodedMessage.ERROR_MESSAGE ) ) );
	}


	public boolean updateDomain( String domainID, FileInfo file ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: updateDomain: " + domainID );

		// Swaps in the table that StudyDef.updateTable builds from the new file; a null result
		// leaves the old table in place and returns false.
		boolean updated = false;
		if( domainID != null && file != null && domainTables.containsKey( domainID ) )
		{
			TableDef tab = (TableDef) domainTables.get( domainID );
			TableDef newTab = studyDef.updateTable( domainID, tab, file );
			if( newTab != null )
			{
				domainTables.put( domainID, newTab );
				updated = true;
			}
		}
		logger.debug( "<< SDFEditorServer: updateDomain: " + updated );
		return updated;
	}

	public Hashtable[] refreshDomainLocations() throws Exception
	{
		logger.debug( ">> SDFEditorServer: refreshDomainLocations" );
		// Collects the domains whose contributing file source is "RELATIVE" first, then updates
		// them. A domain whose file cannot be updated is marked as missing, so getDomain reports
		// error 11 for it. Returns all the domain views afterwards.
		Hashtable h = new Hashtable();
		String domainID;
		if( domainTables != null && domainTables.size() > 0 )
		{
			TableDef tdf;
			FileInfo file;
			for( Iterator iter = domainTables.keySet().iterator(); iter.hasNext(); )
			{
				domainID = (String) iter.next();
				tdf = (TableDef) domainTables.get( domainID );
				file = tdf.getContributingFile();
				if( file != null )
				{
					if( file.getSource().equalsIgnoreCase( "RELATIVE" ) )
					{
						h.put( domainID, file );
					}
				}
			}
		}
		if( h.size() > 0 )
		{
			for( Iterator iter = h.keySet().iterator(); iter.hasNext(); )
			{
				domainID = (String) iter.next();
				FileInfo file = (FileInfo) h.get( domainID );
				if( !updateDomain( domainID, file ) )
				{
					TableDef tdf = (TableDef) domainTables.get( domainID );
					// Marking "*fileexists" as "N" makes getDomain skip the existence check and
					// treat the file as missing.
					tdf.setAttributeValue( "*fileexists", "N" );
					tdf.setServerFile( null );
				}
			}
		}
		logger.debug( "<< SDFEditorServer: refreshDomainLocations" );
		return getDomains();
	}


	public boolean setDomainLabel( String domainID, String newLabel ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setDomainLabel: " + domainID );
		// Labels are unique ignoring case, but a domain may set its own label again; e.g. with
		// "Labs" on D1, "LABS" fails for D2 and succeeds for D1. On success the old label's entry
		// is removed and the cached work table, if any, gets the new label.
		boolean labelSet = false;
		boolean ok;
		if( newLabel != null && newLabel.length() > 0 )
		{
			ok = false;
			if( domainLabels.containsKey( newLabel.toUpperCase() ) )
			{
				String curID = (String) domainLabels.get( newLabel.toUpperCase() );
				if( curID.equalsIgnoreCase( domainID ) )
				{
					ok = true;
				}
			}
			else
			{
				ok = true;
			}
			if( ok )
			{
				TableDef tab = (TableDef) domainTables.get( domainID );
				if( tab != null )
				{
					// Relies on the table having a label, which initializeDomainLabel sets when a
					// domain is registered.
					String domainLabel = tab.getLabel().toUpperCase();
					tab.setLabel( newLabel );
					domainLabels.remove( domainLabel );
					domainLabels.put( newLabel.toUpperCase(), domainID );

					String sasFile = tab.getSASName();

					if( sasFile != null )
					{
							//	Set the new label on the work table
						FileInfo workLoc = (FileInfo) domainFileInfos.get( domainID );
						if( workLoc != null )
						{
							workLoc = sassessionManager.getTableDefForWorkTable( workLoc, sasFile, newLabel,
								studyDef.getFmtSearchFiles() );
						}
					}
					labelSet = true;
				}
			}
		}
		logger.debug( "<< SDFEditorServer: setDomainLabel: " + labelSet );
		return labelSet;
	}


	public boolean initCustomizeDomain( String domainID ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: initCustomizeDomain: " + domainID );

		// Keeps a copy of the table made with TableDef's copy constructor; a later snapshot of the
		// same domain replaces the earlier one.
		boolean initialized = false;
		if( domainID != null && domainTables.containsKey( domainID ) )
		{
			initialized = true;
			TableDef current = (TableDef) domainTables.get( domainID );
			domainBackup.put( domainID, new TableDef( current ) );
		}
		logger.debug( "<< SDFEditorServer: initCustomizeDomain: " + initialized );
		return initialized;
	}

	public Hashtable termCustomizeDomain( String domainID, boolean cancelled ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: termCustomizeDomain: " + domainID + "\t" + cancelled );

		// On cancel the snapshot replaces the edited table. The snapshot stays stored, so another
		// cancel without a new snapshot restores it again. Returns the fresh domain view either
		// way.
		if( cancelled && domainTables.containsKey( domainID ) )
		{
			TableDef oldtab = (TableDef) domainBackup.get( domainID );
			if( oldtab != null )
			{
				domainTables.put( domainID, oldtab );
			}
		}

		logger.debug( "<< SDFEditorServer: termCustomizeDomain" );
		return getDomain( domainID );
	}

	public boolean setColumnLabel( String domainID, String colName, String newLabel ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setColumnLabel: " + domainID + "\t" + colName + "\t" + newLabel );

		// Sets the column's display label directly with no check on the value; returns false only
		// when the domain or the column is missing.
		boolean labelset = false;
		TableDef tab = (TableDef) domainTables.get( domainID );
		if( tab != null)
		{
			Column col = tab.getColumn( colName );
			if( col != null )
			{
				col.setLabel( newLabel );
				labelset = true;
			}
		}

		logger.debug( "<< SDFEditorServer: setColumnLabel: " + labelset );
		return labelset;
	}

	public Hashtable setColumnUse( String domainID, String colName, String use ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setColumnUse: " + domainID + "\t" + colName + "\t" + use );

		// A use equal to the current one succeeds with no change. Otherwise the use must appear in
		// the column's USELIST, else error 21. "U" clears the analysis type, "R" sets analysis
		// type "C" and any other use sets the same letter; the returned view is then rebuilt.
		// Returns null when the column is not found.
		boolean useSet = false;
		CodedMessage msg = null;
		Hashtable column = getDomainColumn( domainID, colName );
		if( column != null )
		{
			colName = colName.toUpperCase();
			String oldUse = (String) column.get( "USE" );
			if( use.equals( oldUse ) )
			{
				useSet = true;
			}
			else
			{
				String[] useList = (String[]) column.get( "USELIST" );
				if( useList == null || useList.length < 1 )
				{
					msg = new CodedMessage( 21, CodedMessage.ERROR_MESSAGE, colName );
				}
				else
				{
					for( int i = 0; i < useList.length; i++ )
					{
						if( use.equals( useList[i] ) )
						{
							useSet = true;
						}
						if( useSet )
						{
							break;
						}
					}
					if( useSet )
					{
						TableDef tab = (TableDef) domainTables.get( domainID );
						if( tab != null)
						{
							Column col = tab.getColumn( colName );
							if( col != null )
							{
								if( use.equals("U") )
								{
									col.setAttributeValue( "*use", "U" );
									col.setAnalysisType( null );
								}
								else
								{
									col.setAttributeValue( "*use", use );
									col.setAnalysisType( (use.equals("R") ? "C" : use) );
								}
								column = getDomainColumn( domainID, colName );
							}
						}
					}
					else
					{
						msg = new CodedMessage( 21, CodedMessage.ERROR_MESSAGE, colName );
					}
				}
			}
			logger.debug( "<< SDFEditorServer: setColumnUse: " + useSet );
			return addMessage( column, msg );
		}
		return null;
	}

	public Hashtable setColumnMetadata( String domainID, String colName, Hashtable columnInfo ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setColumnMetadata: " + domainID + "\t" + colName );

		// Applies each setting from columnInfo only when it is valid, enabled in the current view
		// and different from it, and sets changed when something was stored. Returns the refreshed
		// column view, with message 22 when columnInfo is null or the domain or column is missing.
		CodedMessage msg = null;
		Hashtable column = null;
		boolean changed = false;
		boolean error = true;
		if( columnInfo != null )
		{
			TableDef tab = (TableDef) domainTables.get( domainID );
			if( tab != null )
			{
				Column col = tab.getColumn( colName );
				if( col != null )
				{
					error = false;
					column = getDomainColumn( domainID, colName.toUpperCase() );

					// Only "N" or "Y" is accepted, stored as "crossvisitstats" when the view's
					// XVISITSTATS is enabled. Views for use "U" or for role columns have no such
					// entry, so the null test skips them.
					String xvisit = (String) columnInfo.get( "XVISITSTATS" );
					if( xvisit != null && xvisit.length() == 1 && "NY".indexOf(xvisit) > -1 )
					{
						Hashtable xv = (Hashtable) column.get( "XVISITSTATS" );
						if( xv != null && ((String)xv.get( "ENABLE" )).equals( "Y" ) )
						{
							if( !((String)xv.get( "VALUE" )).equals( xvisit ) )
							{
								changed = true;
								col.setAttributeValue( "crossvisitstats", xvisit );
							}
						}
					}

					String diffs = (String) columnInfo.get( "BASELINEDIFFS" );
					if( diffs != null && diffs.length() == 1 && "NY".indexOf(diffs) > -1 )
					{
						Hashtable bd = (Hashtable) column.get( "BASELINEDIFFS" );
						if( bd != null && ((String)bd.get( "ENABLE" )).equals( "Y" ) )
						{
							if( !((String)bd.get( "VALUE" )).equals( diffs ) )
							{
								changed = true;
								col.setAttributeValue( "calcdiffs", diffs );
							}
						}
					}

					// A blank value counts as none. Clearing removes "missing"; a new or different
					// value is stored.
					String missing = (String) columnInfo.get( "MISSINGVALUE" );
					String miss = (String) column.get( "MISSINGVALUE" );
					if( missing != null && missing.trim().length() < 1 )
					{
						missing = null;
					}
					if( missing == null && miss != null )
					{
						changed = true;
						col.removeAttribute( "missing" );
					}
					else if( missing != null && (miss==null || !miss.equals( missing )) )
					{
						changed = true;
						col.setAttributeValue( "missing", missing );
					}

					// Stats are applied only when the view already lists STATS. "ALL" or "DEFAULT"
					// anywhere in the input wins, the later one if both appear. Otherwise the
					// names valid for the column's use are joined with commas; e.g. use "C" with
					// rows MEAN and STD and input {"mean","FOO"} gives "mean". When no name is
					// valid, the result is "DEFAULT".
					String[] stats = (String[]) columnInfo.get( "STATS" );
					if( stats != null && stats.length > 0 )
					{
						String[] oldstats = (String[]) column.get( "STATS" );
						if( oldstats != null )
						{
							String statstr = null;
							for( int i = 0; i < stats.length; i++ )
							{
								if( stats[i].equalsIgnoreCase( "ALL" ) )
								{
									statstr = "ALL";
								}
								else if( stats[i].equalsIgnoreCase( "DEFAULT" ) )
								{
									statstr = "DEFAULT";
								}
							}
							if( statstr == null )
							{
								String use = col.getAttributeValue( "*use" );
								if( use != null )
								{
									String[][] allstats = (String[][]) statList.get( use );
									if( allstats != null )
									{
										HashSet s = new HashSet();
										for( int i = 0; i < allstats.length; i++ )
										{
											s.add( allstats[i][0].toUpperCase() );
										}
										for( int i = 0; i < stats.length; i++ )
										{
											if( s.contains( stats[i].toUpperCase() ) )
											{
												if( statstr == null )
												{
													statstr = stats[i];
												}
												else
												{
													statstr += "," + stats[i];
												}
											}
										}
										if( statstr == null )
										{
											statstr = "DEFAULT";
										}
									}
								}
							}
							if( statstr != null )
							{
								String oldstr = col.getAttributeValue( "stats" );
								if( oldstr == null || !oldstr.equalsIgnoreCase( statstr ) )
								{
									changed = true;
									col.setAttributeValue( "stats", statstr );
								}
							}
						}
					}

					// Accepts "N", "A" or "K" when SHOWVALUES is enabled and the value differs;
					// "K" is refused when ENABLEKEY is "N".
					String values = (String) columnInfo.get( "SHOWVALUES" );
					if( values != null && values.length() == 1 && "NAK".indexOf(values) > -1 )
					{
						Hashtable sv = (Hashtable) column.get( "SHOWVALUES" );
						if( sv != null )
						{
							String svenable = (String) sv.get( "ENABLE" );
							String svalue = (String) sv.get( "VALUE" );
							String enablekey = (String) sv.get( "ENABLEKEY" );
							if( svenable.equals( "Y" ) )
							{
								if( !values.equals( svalue ) )
								{
									if( !(enablekey.equals( "N" ) & values.equals( "K" )) )
									{
										changed = true;
										col.setAttributeValue( "values", values );
									}
								}
							}
						}
					}
				}
			}
		}
		if( error )
		{
			msg = new CodedMessage( 22, CodedMessage.ERROR_MESSAGE, colName );
		}
		else if( msg == null )
		{
			if( !changed )
			{
				new CodedMessage( 23, CodedMessage.WARNING_MESSAGE, colName );
			}
			else
			{
				new CodedMessage( 24, CodedMessage.INFORMATION_MESSAGE, colName );
			}
		}
		logger.debug( "<< SDFEditorServer: setColumnMetadata: error=" + error + "\tchanged=" + changed );
		return addMessage( getDomainColumn( domainID, colName ), msg );
	}

	public Hashtable setColumnAlias( String domainID, String colName, String alias ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setColumnAlias: " + domainID + "\t" + colName + " = " + alias );

		// Sets, clears or keeps a column alias and returns the whole domain view, which runs
		// getDomain again. An invalid alias name, or an unknown domain or column, changes nothing
		// and returns message 22. A blank alias removes the alias. The same alias as before,
		// ignoring case, gives info 6 or 7 and no change.
		boolean aliasSet = false;
		Hashtable domain = null;
		CodedMessage msg = null;

		boolean error = true;
		if( alias != null && !SASutils.isValidSASName( alias ) )
		{
			msg = new CodedMessage( 9, CodedMessage.ERROR_MESSAGE, alias );
		}
		else if( colName != null )
		{
			TableDef tab = (TableDef) domainTables.get( domainID );
			if( tab != null )
			{
				Column col = tab.getColumn( colName );
				if( col != null )
				{
					error = false;
					if( alias != null && alias.trim().length() < 1 )
					{
						alias = null;
					}

					String oldalias = col.getAttributeValue( "alias" );
					String cname;
					String aname;
					boolean same = false;
					if( alias == null && oldalias == null )
					{
						same = true;
						msg = new CodedMessage( 6, CodedMessage.INFORMATION_MESSAGE, colName );
					}
					else if( (alias != null) && (oldalias != null) && alias.equalsIgnoreCase( oldalias ) )
					{
						same = true;
						msg = new CodedMessage( 7, CodedMessage.INFORMATION_MESSAGE, colName, alias );
					}
					if( !same )
					{
						// An alias is refused with error 8 when it equals, ignoring case, any
						// column name, this column's own name included, or another column's alias;
						// e.g. column "AGE" cannot take the alias "age".
						if( alias != null )
						{
							aname = null;
							boolean nameused = false;
							Column[] cols = tab.getColumns();
							for( int i = 0; i < (cols==null ? 0 : cols.length); i++ )
							{
								cname = cols[i].getName();
								if( cname.equalsIgnoreCase( alias ) )
								{
									nameused = true;
								}
								else
								{
									aname = cols[i].getAttributeValue( "alias" );
									if( aname != null && aname.equalsIgnoreCase( alias ) )
									{
										nameused = true;
									}
								}
								if( nameused )
								{
									break;
								}
							}
							if( nameused )
							{
								msg = new CodedMessage( 8, CodedMessage.ERROR_MESSAGE, alias );
							}
							else
							{
								col.setAttributeValue( "alias", alias );
								aliasSet = true;
							}
						}
						else
						{
							col.removeAttribute( "alias" );
						}
					}
				}
			}
		}
		if( error )
		{
			msg = new CodedMessage( 22, CodedMessage.ERROR_MESSAGE, colName );
		}
		else if( msg == null )
		{
			if( !aliasSet )
			{
				new CodedMessage( 23, CodedMessage.WARNING_MESSAGE, colName );
			}
			else
			{
				new CodedMessage( 24, CodedMessage.INFORMATION_MESSAGE, colName );
			}
		}
		logger.debug( "<< SDFEditorServer: setColumnAlias: " + aliasSet );
		return addMessage( getDomain( domainID ), msg );
	}

	public String[] getAllDomainColumns() throws Exception
	{
		logger.debug( ">> SDFEditorServer: getAllDomainColumns" );
		// Collects the alias, or the name when there is none, of every found column across all
		// domains, skipping names that start with "_". Names are merged ignoring case and the last
		// spelling seen wins. The list is sorted by upper-cased name after a leading " " entry,
		// and is null when no domains exist.
		String[] colnames = null;
		Column[] cols;
		String name;
		int nCols = 0;

		if( domainTables.size() > 0 )
		{
			TreeMap c = new TreeMap();
			TableDef tab;
			for( Iterator i = domainTables.values().iterator(); i.hasNext(); )
			{
				tab = (TableDef) i.next();
				cols = tab.getColumns();
				for( int j = 0; j < (cols==null ? 0 : cols.length); j++ )
				{
					if( cols[j].wasFound() )
					{
						name = cols[j].getAttributeValue( "alias" );
						if( name == null )
						{
							name = cols[j].getName();
						}
						if( !name.startsWith( "_" ) )
						{
							c.put( name.toUpperCase(), name );
						}
					}
				}
			}

			nCols = c.size();
			colnames = new String[nCols + 1];
			colnames[0] = " ";
			int index = 1;

			if( nCols > 0 )
			{
				for( Iterator nameIter = c.keySet().iterator(); nameIter.hasNext(); )
				{
					String colname = (String) nameIter.next();
					colnames[index++] = (String) c.get( colname );
				}
			}
		}
		logger.debug( "<< SDFEditorServer: getAllDomainColumns: " + nCols );
		return colnames;
	}

	public String[] getColumnValues( String colName, String colType ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: getColumnValues: " + colName + " : " + colType );

		// The type filter accepts "N" or "C"; anything else means any type ("A"). Each domain
		// holding the found column under that name contributes its sorted data set, else its data
		// set, once. Values from all of them come back after a leading " " entry; the result is
		// null when no domain qualifies or the session call fails.
		if(  colType == null ||
			!(colType.equals("N") |
			  colType.equals("C"))  )
		{
			colType = "A";
		}

		String[] values = null;
		int nValues = 0;
		HashSet dsets = new HashSet();
		String domainID;
		TableDef tab;

		for( Iterator i = domainTables.keySet().iterator(); i.hasNext(); )
		{
			domainID = (String) i.next();
			tab = (TableDef) domainTables.get( domainID );
			boolean ok = true;
			if( !columnFound( domainID, colName ) )
			{
				ok = false;
			}
			else if( !colType.equals("A") )
			{
				Column col = tab.getColumn( colName );
				String varType = col.getColumnType();
				if( varType == null || !colType.equals(varType) )
				{
					ok = false;
				}
			}
			if( ok )
			{
				String sasfile = tab.getAttributeValue( "*sortds" );
				if( sasfile == null )
				{
					sasfile = tab.getSASName();
				}
				if( sasfile != null )
				{
					dsets.add( sasfile );
				}
			}
		}
		if( dsets.size() > 0 )
		{
			String[] dss = new String[dsets.size()];
			int index = 0;
			for( Iterator dsIter = dsets.iterator(); dsIter.hasNext(); )
			{
				dss[index++] = (String) dsIter.next();
			}
			try
			{
				// E.g. values {"A","B"} give {" ","A","B"}, and a null result gives {" "}.
				String[] vals = sassessionManager.getSASxDSColumnValues( dss, colName, true );
				nValues = 1 + (vals==null ? 0 : vals.length);
				values = new String[nValues];
				values[0] = " ";
				for( int k = 0; k < nValues-1; k++ )
				{
					values[k+1] = vals[k];
				}
			}
			catch( Exception ex )
			{
				logger.error( "Exception caught from sassessionManager: getSASColumnValues: ", ex );
			}
		}
		logger.debug( "<< SDFEditorServer: getColumnValues: " + nValues );
		return values;
	}

	public String[] getDomainColumnValues( String domainID, String colName ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: getDomainColumnValues: " + domainID + " : " + colName );
		// Gets the values of one domain's column from its sorted data set if it has one, else from
		// its data set, with no leading blank entry. Returns null for an unknown domain, a missing
		// column or a failed call.
		String[] values = null;
		int nValues = 0;
		TableDef tab = (TableDef) domainTables.get( domainID );
		if( tab != null )
		{
			String sasfile = tab.getAttributeValue( "*sortds" );
			if( sasfile == null )
			{
				sasfile = tab.getSASName();
			}
			if( sasfile != null && columnFound( domainID, colName ) )
			{
				try
				{
					values = sassessionManager.getSASColumnValues( sasfile, colName, true );
					if( values != null )
					{
						nValues = values.length;
					}
				}
				catch( Exception ex )
				{
					logger.error( "Exception caught from sassessionManager: getSASColumnValues: ", ex );
				}
			}

		}
		logger.debug( "<< SDFEditorServer: getDomainColumnValues: " + nValues );
		return values;
	}

	public String[] getMDCColumns( String domainID ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: getMDCColumns: " + domainID );
		// Lists candidate mdc columns: the domain's found columns, minus those resolving to the
		// patient ID, treatment, period and visit keys, and minus the "mtime" column when the rm
		// option is on. They are sorted by upper-cased name after a leading " " entry, and at
		// least {" "} is returned.
		String[] columns = null;
		TreeMap c = new TreeMap();

		TableDef tab = (TableDef) domainTables.get( domainID );
		if( tab != null )
		{
			Column[] cols = tab.getColumns();
			if( cols != null )
			{
				String colName;
				for( int i = 0; i < cols.length; i++ )
				{
					colName = cols[i].getName();
					if( cols[i].wasFound() )
					{
						c.put( colName.toUpperCase(), colName );
					}
				}

				String keyname;
				for( int i = 0; i < (patientIDs==null ? 0 : patientIDs.length); i++ )
				{
					if( patientIDs[i] != null )
					{
						keyname = resolveAliasName( tab, patientIDs[i] );
						if( keyname != null )
						{
							c.remove( keyname.toUpperCase() );
						}
					}
				}

				String studykey = (String) sdfInfo.get( "treatmentkey" );
				if( studykey != null )
				{
					keyname = resolveAliasName( tab, studykey );
					if( keyname != null )
					{
						c.remove( keyname.toUpperCase() );
					}
				}
				studykey = (String) sdfInfo.get( "periodkey" );
				if( studykey != null )
				{
					keyname = resolveAliasName( tab, studykey );
					if( keyname != null )
					{
						c.remove( keyname.toUpperCase() );
					}
				}
				studykey = (String) sdfInfo.get( "visitkey" );
				if( studykey != null )
				{
					keyname = resolveAliasName( tab, studykey );
					if( keyname != null )
					{
						c.remove( keyname.toUpperCase() );
					}
				}

					// remove TIME column (if repeated measurements)
				String rm = tab.getAttributeValue( "*rmdomain" );
				if( rm != null && rm.equals( "Y" ) )
				{
					String timeKey = tab.getAttributeValue( "mtime" );
					if( timeKey != null )
					{
						c.remove( timeKey.toUpperCase() );
					}
				}

				if( c.size() > 0 )
				{
					columns = new String[c.size() + 1];
					columns[0] = " ";
					int index = 1;

					String colname;
					for( Iterator i = c.keySet().iterator(); i.hasNext(); )
					{
						colname = (String) i.next();
						columns[index++] = (String) c.get( colname );
					}
				}
			}
		}
		if( columns == null )
		{
			columns = new String[] { " " };
		}
		logger.debug( "<< SDFEditorServer: getMDCColumns" );
		return columns;
	}

	public String[] getRMColumns( String domainID ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: getRMColumns: " + domainID );
		// Lists candidate rm time columns: found columns whose refined type is N or D, minus the
		// key, mdc and mgc columns, sorted by upper-cased name. The " " entry sorts ahead of
		// letters and digits, so it stays first, and at least {" "} is returned.
		String[] columns = null;
		TreeMap c = new TreeMap();
		c.put( " ", " " );

		TableDef tab = (TableDef) domainTables.get( domainID );
		if( tab != null )
		{
			Column[] cols = tab.getColumns();
			if( cols != null )
			{
				String colName, type;
				for( int i = 0; i < cols.length; i++ )
				{
					colName = cols[i].getName();
					if( cols[i].wasFound() )
					{
						type = getColumnType( cols[i] );
						// | binds tighter than &&, so the null test guards both comparisons.
						if( type != null && type.equals("N") | type.equals("D") )
						{
							c.put( colName.toUpperCase(), colName );
						}
					}
				}

				String keyname;
				for( int i = 0; i < (patientIDs==null ? 0 : patientIDs.length); i++ )
				{
					if( patientIDs[i] != null )
					{
						keyname = resolveAliasName( tab, patientIDs[i] );
						if( keyname != null )
						{
							c.remove( keyname.toUpperCase() );
						}
					}
				}

				String studykey = (String) sdfInfo.get( "treatmentkey" );
				if( studykey != null )
				{
					keyname = resolveAliasName( tab, studykey );
					if( keyname != null )
					{
						c.remove( keyname.toUpperCase() );
					}
				}
				studykey = (String) sdfInfo.get( "periodkey" );
				if( studykey != null )
				{
					keyname = resolveAliasName( tab, studykey );
					if( keyname != null )
					{
						c.remove( keyname.toUpperCase() );
					}
				}
				studykey = (String) sdfInfo.get( "visitkey" );
				if( studykey != null )
				{
					keyname = resolveAliasName( tab, studykey );
					if( keyname != null )
					{
						c.remove( keyname.toUpperCase() );
					}
				}

				String mdc = tab.getAttributeValue( "mdc" );
				if( mdc != null )
				{
					c.remove( mdc.toUpperCase() );
				}
				String mgc = tab.getAttributeValue( "mgc" );
				if( mgc != null )
				{
					c.remove( mgc.toUpperCase() );
				}

				if( c.size() > 0 )
				{
					columns = new String[c.size()];
					int index = 0;
					String colname;
					for( Iterator i = c.keySet().iterator(); i.hasNext(); )
					{
						colname = (String) i.next();
						columns[index++] = (String) c.get( colname );
					}
				}
			}
		}
		if( columns == null )
		{
			columns = new String[] { " " };
		}
		logger.debug( "<< SDFEditorServer: getRMColumns" );
		return columns;
	}

	public Hashtable[] getDomainColumns( String domainID ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: getDomainColumns: " + domainID );
		// Orders the found columns as current keys first, then the stored column order, then the
		// rest by upper-cased name, each name once. E.g. keys {USUBJID}, order {AGE} and columns
		// AGE, SEX, USUBJID give USUBJID, AGE, SEX. The domain flags are read once and passed to
		// each column view; returns null for an unknown domain or when no column is found.
		Hashtable[] columns = null;
		Column[] cols = null;
		String colname;
		String tableName = null;
		String domainLabel = null;
		boolean rmdomain = false;
		boolean visitdomain = false;
		boolean uniquedomain = false;
		boolean mdcdomain = false;
		TreeMap colorder = new TreeMap();
		int colindex = 0;

		TableDef tab = (TableDef) domainTables.get( domainID );
		String[] columnOrder;
		ArrayList currentKeys = null;
		if( tab != null )
		{
			currentKeys = tab.getKeys();
			String rm = tab.getAttributeValue( "*rmdomain" );
			if( rm != null && rm.equals( "Y" ) )
			{
				rmdomain = true;
			}
			String vis = tab.getAttributeValue( "usevisit" );
			if( vis != null && vis.equals( "Y" ) )
			{
				visitdomain = true;
			}
			String mdc = tab.getAttributeValue( "*mdcdomain" );
			if( mdc != null && mdc.equals( "Y" ) )
			{
				mdcdomain = true;
			}
			String unq = tab.getAttributeValue( "*currentunique" );
			String unqopt = tab.getAttributeValue( "uniqueoption" );
			// A unique domain with option "F" is treated as not unique for column options.
			if( unq != null && unq.equals( "Y" ) )
			{
				uniquedomain = true;
				if( unqopt != null && unqopt.equals( "F" ) )
				{
					uniquedomain = false;
				}
			}
			tableName = tab.getSASName();
			domainLabel = tab.getLabel();
			cols = tab.getColumns();
			TreeMap colnames = new TreeMap();
			for( int i = 0; i < (cols==null ? 0 : cols.length); i++ )
			{
				colname = cols[i].getName();
				colnames.put( colname.toUpperCase(), colname );
			}
			if( cols != null )
			{
				if( currentKeys != null )
				{
					for( int i = 0; i < currentKeys.size(); i++ )
					{
						colname = ((String) currentKeys.get(i)).toUpperCase();
						if( !colorder.containsValue( colname ) )
						{
							if( columnFound( domainID, colname ) )
							{
								colorder.put( new Integer(colindex++), colname );
							}
						}
					}
				}
				columnOrder = tab.getColumnOrder();
				for( int i = 0; i < (columnOrder==null ? 0 : columnOrder.length); i++ )
				{
					colname = columnOrder[i].toUpperCase();
					if( !colorder.containsValue( colname ) )
					{
						if( columnFound( domainID, colname ) )
						{
							colorder.put( new Integer(colindex++), colname );
						}
					}
				}
				for( Iterator i = colnames.keySet().iterator(); i.hasNext(); )
				{
					colname = (String) i.next();
					if( !colorder.containsValue( colname ) )
					{
						if( columnFound( domainID, colname ) )
						{
							colorder.put( new Integer(colindex++), colname );
						}
					}
				}
			}  // --- if cols ---
		}  // --- if tab ---
		Column col;
		if( cols != null && colorder.size() > 0 )
		{
			int index = 0;
			columns = new Hashtable[colorder.size()];
			for( Iterator i = colorder.keySet().iterator(); i.hasNext(); )
			{
				colname = (String) colorder.get( (Integer) i.next() );
				col = tab.getColumn( colname );
				columns[index++] = getDomainColumn( col, domainID, tableName,
					domainLabel, visitdomain, rmdomain, uniquedomain, mdcdomain, currentKeys );
			}
		}
		logger.debug( "<< SDFEditorServer: getDomainColumns" );
		return columns;
	}  // END getDomainColumns

	public Hashtable getDomainColumn( String domainID, String colName ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: getDomainColumn: " + domainID + ", " + colName );
		// Reads the same domain flags as getDomainColumns, but for one column; returns null when
		// the domain or the column is missing.
		Hashtable column = null;
		String tableName = null;
		String domainLabel = null;
		boolean rmdomain = false;
		boolean visitdomain = false;
		boolean uniquedomain = false;
		boolean mdcdomain = false;

		TableDef tab = (TableDef) domainTables.get( domainID );
		if( tab != null )
		{
			Column col = tab.getColumn( colName );

			if( col != null)
			{
				String rm = tab.getAttributeValue( "*rmdomain" );
				if( rm != null && rm.equals( "Y" ) )
				{
					rmdomain = true;
				}
				String vis = tab.getAttributeValue( "usevisit" );
				if( vis != null && vis.equals( "Y" ) )
				{
					visitdomain = true;
				}
				String mdc = tab.getAttributeValue( "*mdcdomain" );
				if( mdc != null && mdc.equals( "Y" ) )
				{
					mdcdomain = true;
				}
				String unq = tab.getAttributeValue( "*currentunique" );
				String unqopt = tab.getAttributeValue( "uniqueoption" );
				if( unq != null && unq.equals( "Y" ) )
				{
					uniquedomain = true;
					if( unqopt != null && unqopt.equals( "F" ) )
					{
						uniquedomain = false;
					}
				}
				tableName = tab.getSASName();
				domainLabel = tab.getLabel();
				column = getDomainColumn( col, domainID, tableName,
					domainLabel, visitdomain, rmdomain, uniquedomain, mdcdomain, tab.getKeys() );
			}
		}
		logger.debug( "<< SDFEditorServer: getDomainColumn" );
		return column;
	}

	public Hashtable getDomainColumn( Column col, String domainID, String tableName,
		String domainLabel, boolean visitdomain, boolean rmdomain,
		boolean uniquedomain, boolean mdcdomain, ArrayList currentKeys ) throws Exception
	{
		// Builds one column view and writes the chosen use back to "*use", which
		// initializeColumnOrder and save later read. One-letter uses get a USELIST that depends on
		// the refined type and the rm flag, while multi-letter role uses get no options. The use,
		// cross-visit, baseline difference, missing value and stats entries follow from the domain
		// flags passed in.
		logger.debug( ">> SDFEditorServer: getDomainColumn: " + domainID + ", label=" +
			domainLabel + "\t" + visitdomain + "\t" + rmdomain + "\t" + uniquedomain );

		if( col == null )
		{
			return null;
		}
		ArrayList msgs = new ArrayList();
		Hashtable column = new Hashtable();

		column.put( "DOMAIN_ID", domainID );
		column.put( "TABLE_NAME", tableName );
		column.put( "DOMAIN_LABEL", domainLabel );
		String colname = col.getName();
		column.put( "NAME", colname );
		// ALIAS is shown only when it differs from the name by more than case.
		String alias = col.getAttributeValue( "alias" );
		if( alias != null && !alias.equalsIgnoreCase( colname ) )
		{
			column.put( "ALIAS", alias );
		}

		// The label falls back to the stored "SASlabel" attribute, then to the column name.
		String label = col.getLabel();
		if( label == null || label.length() < 1 )
		{
			label = col.getAttributeValue( "SASlabel" );
			if( label == null || label.length() < 1 )
			{
				label = colname;
			}
		}
		column.put( "LABEL", label );

		String colType = getColumnType( col );
		column.put( "TYPE", (String) columnTypeLabels.get(colType) );
		column.put( "LENGTH", new Integer( col.getLength() ).toString() );
		String format = col.getFormatName();
		String fmtType = col.getFormatType();
		// FMTTYPE appears only with a format; a missing or "INVALID" format type is shown as
		// "USER".
		if( format != null )
		{
			column.put( "FORMAT", format );
			if( fmtType == null || fmtType.equals("INVALID") )
			{
				fmtType = "USER";
			}
			column.put( "FMTTYPE", fmtType );
		}
		String informat = col.getInformatName();
		if( informat != null )
		{
			column.put( "INFORMAT", informat );
		}

		// No stored use counts as "U".
		String use = col.getAttributeValue( "*use" );
		if( use == null )
		{
			use = "U";
		}

		String[] useList;
		// Choices by refined type. Without rm, C or F allows N, O, S and U, D allows O, S and U,
		// and N allows N, O, C, S and U. With rm, N allows R, S and U, and C, F or D allows S and
		// U.
		if( use.length() == 1 )
		{
			useList = null;
			if( !rmdomain )
			{
				if( colType.equals( "C" ) | colType.equals( "F" ) )
				{
						// N			: Nominal
						// O			: Ordinal
						// S			: Exclude from Statistics
						// U			: Exclude
					useList = new String[]{ "N", "O", "S", "U" };
				}
				else if( colType.equals( "D" ) )
				{
					useList = new String[]{ "O", "S", "U" };
				}
				else if( colType.equals( "N" ) )
				{
					useList = new String[]{ "N", "O", "C", "S", "U" };
				}
			}
			else
			{
				if( colType.equals( "N" ) )
				{
					useList = new String[]{ "R", "S", "U" };
				}
				else if( colType.equals( "C" ) | colType.equals( "F" ) | colType.equals( "D" ) )
				{
					useList = new String[]{ "S", "U" };
				}
			}
			if( useList != null )
			{
				column.put( "USELIST", useList );
				String anType = col.getAnalysisType();

				// A stored analysis type picks the use when it is in the list, and "C" picks "R"
				// on an rm list; e.g. a numeric column with analysis "C" in an rm domain gets "R".
				// If the use is still "U" afterwards, error 26 is added.
				if( anType != null )
				{
					for( int j = 0; j < useList.length; j++ )
					{
						if( anType.equals( useList[j] ) )
						{
							use = anType;
						}
						else if( anType.equals("C") && useList[j].equals("R") )
						{
							use = "R";
						}
					}
					if( use.equals("U") )
					{
						msgs.add( new CodedMessage( 26, CodedMessage.ERROR_MESSAGE, anType, colname ) );
					}
				}
			}
		}
		else if( use.length() > 1 )
		{
			// A role-marked column (one with a multi-letter use) adds info 37 when it is not among
			// the domain's current keys.
			boolean inUse = false;
			for( int i = 0; i < (currentKeys==null ? 0 : currentKeys.size()); i++ )
			{
				if( ((String)currentKeys.get( i )).equalsIgnoreCase( colname ) )
				{
					inUse = true;
				}
				if( inUse )
				{
					break;
				}
			}
			if( !inUse )
			{
				msgs.add( new CodedMessage( 37, CodedMessage.INFORMATION_MESSAGE ) );
			}
		}

		col.setAttributeValue( "*use", use );
		column.put( "USE", use );
		if( !use.equals( "U" ) && use.length() == 1 )
		{
			String xvisitEnabled = "N";
			String xvisitValue = "N";
			// Cross-visit stats apply to visit domains without rm, and an unset value counts as
			// "Y".
			if( visitdomain & !rmdomain )
			{
				xvisitEnabled = "Y";
				String xv = col.getAttributeValue( "crossvisitstats" );
				if( xv == null )
				{
					xv = "Y";
				}
				if( xv.equals( "Y" ) )
				{
					xvisitValue = "Y";
				}
			}
			Hashtable xvisit = new Hashtable();
			xvisit.put( "ENABLE", xvisitEnabled );
			xvisit.put( "VALUE", xvisitValue );
			column.put( "XVISITSTATS", xvisit );

			String diffsEnabled = "N";
			String diffsValue = "N";
			// Baseline differences apply only to use "C" in a visit domain that is unique, and an
			// unset value counts as "Y".
			if( use.equals("C") && visitdomain && uniquedomain )
			{
				diffsEnabled = "Y";
				String dffs = col.getAttributeValue( "calcdiffs" );
				if( dffs == null )
				{
					dffs = "Y";
				}
				if( dffs.equals( "Y" ) )
				{
					diffsValue = "Y";
				}
			}
			Hashtable diffs = new Hashtable();
			diffs.put( "ENABLE", diffsEnabled );
			diffs.put( "VALUE", diffsValue );
			column.put( "BASELINEDIFFS", diffs );

			String missVal = col.getAttributeValue( "missing" );
			if( missVal != null )
			{
				column.put( "MISSINGVALUE", missVal );
			}

			// STATS is listed for visit domains or domains that are not unique. "DEFAULT" is
			// listed as it is, anything containing "ALL" as "ALL", and otherwise each statList id
			// for this use that appears in the comma list. The array's order follows the HashSet,
			// not the stored text.
			if( visitdomain | !uniquedomain )
			{
				HashSet stats = new HashSet();
				String statvalue = col.getAttributeValue( "stats" );
				if( statvalue == null )
				{
					statvalue = "DEFAULT";
				}
				if( statvalue.equals( "DEFAULT" ) )
				{
					stats.add( "DEFAULT" );
				}
				else if( statvalue.indexOf( "ALL" ) > -1 )
				{
					stats.add( "ALL" );
				}
				else
				{
					// Wrapping the text in commas makes each match a whole item: ",MEAN,STD,"
					// matches ",STD," but not ",ST,". With no match the result falls back to
					// "DEFAULT".
					statvalue = "," + statvalue + ",";
					String[][] defstats = (String[][]) statList.get( use );
					for( int i = 0; i < defstats.length; i++ )
					{
						if( statvalue.indexOf( "," + defstats[i][0] + "," ) > -1 )
						{
							stats.add( defstats[i][0] );
						}
					}
					if( stats.size() < 1 )
					{
						stats.add( "DEFAULT" );
					}
				}
				String[] statistics = new String[stats.size()];
				int index = 0;
				for( Iterator i = stats.iterator(); i.hasNext(); )
				{
					statistics[index++] = (String) i.next();
				}
				column.put( "STATS", statistics );
			}

			String enableValues = "N";
			String valueValues = "N";
			String enableKey = "N";
			// | binds tighter than &&, so this reads (N or O) and not unique.
			if( use.equals("N") | use.equals("O") && !uniquedomain )
			{
				enableValues = "Y";
				if( mdcdomain )
				{
					enableKey = "Y";
				}
				valueValues = col.getAttributeValue( "values" );
				if( valueValues == null )
				{
					valueValues = "N";
				}
				else
				{
					// Info 25 is added when the column has a stored "values" setting and the
					// values choice applies. "K" outside an mdc domain reads as "A", and anything
					// other than "K" or "A" reads as "N".
					msgs.add( new CodedMessage( 25, CodedMessage.INFORMATION_MESSAGE ) );
					if( valueValues.equals( "K" ) )
					{
						if( !mdcdomain )
						{
							valueValues = "A";
						}
					}
					else if( !valueValues.equals( "A" ) )
					{
						valueValues = "N";
					}
				}
			}
			Hashtable val = new Hashtable();
			val.put( "ENABLE", "N" );
			val.put( "ENABLEKEY", "N" );
			val.put( "VALUE", "N" );
			column.put( "SHOWVALUES", val );
		}
		logger.debug( "<< SDFEditorServer: getDomainColumn: " + colname );
		return addMessages( column, msgs );
	}  // END getDomainColumn

	public boolean setColumnOrder( String domainID, String[] columnNames ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setColumnOrder: " + domainID );

		// Stores the given names as they are, with no check against the columns; getDomainColumns
		// and save skip names that are not found.
		boolean orderSet = false;
		if( columnNames != null && columnNames.length > 0 )
		{
			TableDef tab = (TableDef) domainTables.get( domainID );
			if( tab != null )
			{
				tab.setColumnOrder( columnNames );
				orderSet = true;
			}
		}

		logger.debug( "<< SDFEditorServer: setColumnOrder: " + orderSet );
		return orderSet;
	}

	public Hashtable setDomainKeys( String domainID, Hashtable keys ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setDomainKeys: " + domainID );
		// Sets each of the treatment, period and visit flags to "Y" only when the request is "Y"
		// and the study key resolves in this domain, else to "N". A found mdc column replaces the
		// stored mdc settings, with type "E" or "S", and the mgc column is kept only if it is
		// found. Otherwise mdc, its type and mgc are removed. Returns the refreshed view with
		// message 28, or null for an unknown domain.
		CodedMessage msg = null;
		boolean error = true;

		TableDef tab = (TableDef) domainTables.get( domainID );
		if( tab != null )
		{
			error = false;

			if( keys == null )
			{
				keys = new Hashtable();
			}

			String treatmentKey = (String) sdfInfo.get( "treatmentkey" );
			String periodKey = (String) sdfInfo.get( "periodkey" );
			String visitKey = (String) sdfInfo.get( "visitkey" );

			String useTreat = (String) keys.get( "USE_TREATMENT" );
			if( useTreat == null || !useTreat.equals("Y") )
			{
				useTreat = "N";
			}
			if( useTreat.equals("Y") )
			{
				if( aliasFound( domainID, treatmentKey ) )
				{
					tab.setAttributeValue( "usetreatment", "Y" );
				}
				else
				{
					useTreat = "N";
				}
			}
			if( useTreat.equals("N") )
			{
				tab.setAttributeValue( "usetreatment", "N" );
			}

			String usePeriod = (String) keys.get( "USE_PERIOD" );
			if( usePeriod == null || !usePeriod.equals("Y") )
			{
				usePeriod = "N";
			}
			if( usePeriod.equals("Y") )
			{
				if( aliasFound( domainID, periodKey ) )
				{
					tab.setAttributeValue( "useperiod", "Y" );
				}
				else
				{
					usePeriod = "N";
				}
			}
			if( usePeriod.equals("N") )
			{
				tab.setAttributeValue( "useperiod", "N" );
			}

			String useVisit = (String) keys.get( "USE_VISIT" );
			if( useVisit == null || !useVisit.equals("Y") )
			{
				useVisit = "N";
			}
			if( useVisit.equals("Y") )
			{
				if( aliasFound( domainID, visitKey ) )
				{
					tab.setAttributeValue( "usevisit", "Y" );
				}
				else
				{
					useVisit = "N";
				}
			}
			if( useVisit.equals("N") )
			{
				tab.setAttributeValue( "usevisit", "N" );
			}

			String mdcVar = (String) keys.get( "MDC_COLUMN" );

			if( columnFound( domainID, mdcVar ) )
			{
				// Tagging the old mdc and mgc columns "U" drops their role markers before the new
				// column is stored; getDomain then tags the new ones again.
				columnFound( domainID, tab.getAttributeValue( "mdc" ), "U" );
				columnFound( domainID, tab.getAttributeValue( "mgc" ), "U" );
				tab.setAttributeValue( "mdc", mdcVar );

				String mdcType = (String) keys.get( "MDC_TYPE" );
				if( mdcType == null  || !mdcType.equals("E") )
				{
					mdcType = "S";
				}
				tab.setAttributeValue( "mdctype", mdcType );

				String mgcVar = (String) keys.get( "MGC_COLUMN" );
				if( columnFound( domainID, mgcVar ) )
				{
					tab.setAttributeValue( "mgc", mgcVar );
				}
				else
				{
					tab.removeAttribute( "mgc" );
				}
			}
			else
			{
				tab.removeAttribute( "mdc" );
				tab.removeAttribute( "mdctype" );
				tab.removeAttribute( "mgc" );
			}
		}
		if( error )
		{
			msg = new CodedMessage( 27, CodedMessage.ERROR_MESSAGE );
		}
		else
		{
			msg = new CodedMessage( 28, CodedMessage.PLAIN_MESSAGE );
		}
		logger.debug( "<< SDFEditorServer: setDomainKeys" );
		return addMessage( getDomain( domainID ), msg );
	}

	public Hashtable setRMTime( String domainID, String RMColumn, String RMUnits, String RMBaseline ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setRMTime: " + domainID + "\t" + RMColumn + "\t" + RMUnits + "\t" + RMBaseline );

		// A null RMColumn clears the rm settings and the stored uniqueness option and resets the
		// old time column's use to "U". Otherwise a baseline is required, and the column must not
		// be a current key and must be found with raw type "N", which tags it "TIME". It is then
		// stored with its units and uniqueness option "F". Returns the refreshed view with message
		// 28 on success or warning 32.
		boolean error = true;
		boolean reset = false;
		CodedMessage msg = null;

		TableDef tab = (TableDef) domainTables.get( domainID );
		if( tab != null )
		{
			reset = true;
			error = false;
			if( RMColumn != null )
			{
				if( RMBaseline == null )
				{
					reset = false;
					new CodedMessage( 29, CodedMessage.ERROR_MESSAGE );
				}
				else
				{
					ArrayList currentKeys = tab.getKeys();
					String currentKey;
					if( currentKeys != null )
					{
						int j = 0;
						for( int i = 0; i < currentKeys.size(); i++ )
						{
							currentKey = (String) currentKeys.get(i);
							if( currentKey != null && currentKey.equalsIgnoreCase( RMColumn ) )
							{
								reset = false;
							}
							if( !reset )
							{
								break;
							}
						}
					}
					if( !reset )
					{
						new CodedMessage( 30, CodedMessage.ERROR_MESSAGE, RMColumn );
					}
					else if( !columnFound( domainID, RMColumn, "N", "TIME" ) )
					{
						reset = false;
						new CodedMessage( 31, CodedMessage.ERROR_MESSAGE, RMColumn );
					}
				}
				if( reset )
				{
					columnFound( domainID, tab.getAttributeValue( "mtime" ), "U" );
					tab.setAttributeValue( "mtime", RMColumn );
					tab.setAttributeValue( "mtimebase", RMBaseline );

					// Units must be exactly one of S, M, H or D; the check is case-sensitive, so
					// e.g. "m" is not matched and becomes "H".
					if( RMUnits == null || RMUnits.trim().length() != 1 || "SMHD".indexOf( RMUnits ) < 0 )
					{
						RMUnits = "H";
					}
					tab.setAttributeValue( "mtimeunits", RMUnits );
					tab.setAttributeValue( "uniqueoption", "F" );
				}
			}
			else
			{
				columnFound( domainID, tab.getAttributeValue( "mtime" ), "U" );
				tab.removeAttribute( "mtime" );
				tab.removeAttribute( "mtimebase" );
				tab.removeAttribute( "mtimeunits" );
				tab.removeAttribute( "uniqueoption" );
			}
		}
		if( error )
		{
			new CodedMessage( 27, CodedMessage.ERROR_MESSAGE );
		}
		if( msg == null )
		{
			if( !reset )
			{
				msg = new CodedMessage( 32, CodedMessage.WARNING_MESSAGE );
			}
			else
			{
				msg = new CodedMessage( 28, CodedMessage.PLAIN_MESSAGE );
			}
		}
		logger.debug( "<< SDFEditorServer: setRMTime" );
		return addMessage( getDomain( domainID ), msg );
	}

	public Hashtable setUniqueOption( String domainID, String uniqueOption ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: setUniqueOption: " + domainID + "\t" + uniqueOption );

		// Accepts only "N", "F" or "D", else error 33. Any option but "F" is refused with error 35
		// while the domain's "mtime" column is found, matching the "F" that setRMTime stores.
		// Otherwise it stores the option and returns the refreshed view with message 28, or
		// warning 32 when nothing was stored.
		CodedMessage msg = null;
		boolean error = false;
		boolean reset = false;

		if( uniqueOption == null || uniqueOption.length() != 1 || "NFD".indexOf( uniqueOption ) < 0 )
		{
			error = true;
			msg = new CodedMessage( 33, CodedMessage.ERROR_MESSAGE, (uniqueOption == null ? "null" : uniqueOption) );
		}

		if( !error )
		{
			error = true;
			TableDef tab = (TableDef) domainTables.get( domainID );
			if( tab != null )
			{
				error = false;
				String current = tab.getAttributeValue( "*currentunique" );
				if( current == null )
				{
					current = "N";
				}
				if( !uniqueOption.equals( "F" ) && columnFound( domainID, tab.getAttributeValue( "mtime" ) ) )
				{
					error = true;
					msg = new CodedMessage( 35, CodedMessage.ERROR_MESSAGE );
				}
				else
				{
					tab.setAttributeValue( "uniqueoption", uniqueOption );
					reset = true;
				}
			}
		}
		if( error )
		{
			new CodedMessage( 27, CodedMessage.ERROR_MESSAGE );
		}
		if( msg == null )
		{
			if( !reset )
			{
				msg = new CodedMessage( 32, CodedMessage.WARNING_MESSAGE );
			}
			else
			{
				msg = new CodedMessage( 28, CodedMessage.PLAIN_MESSAGE );
			}
		}
		logger.debug( "<< SDFEditorServer: setUniqueOption" );
		return addMessage( getDomain( domainID ), msg );
	}

	public String save() throws Exception
	{
		logger.debug( ">> SDFEditorServer: save" );
		logger.debug( "<< SDFEditorServer: save" );
		return save( false );
	}

	public String save( boolean useWorkRefs ) throws Exception
	{
		logger.debug( ">> SDFEditorServer: save" );

		// Prepares each listed domain for saving, then hands the patient IDs, study settings and
		// domain order to the StudyDef and returns the file path its save produces. Each table
		// gets its position as the "order" attribute. Its save order holds the columns with a
		// one-letter use among N, O, C, R and S: those in stored order first, then the rest by
		// upper-cased name.
		ArrayList a = new ArrayList();
		if( orderToID != null && orderToID.size() > 0 )
		{
			Integer order;
			String domainID;
			TableDef tab;
			for( Iterator i = orderToID.keySet().iterator(); i.hasNext(); )
			{
				order = (Integer) i.next();
				domainID = (String) orderToID.get( order );
				tab = (TableDef) domainTables.get( domainID );
				if( tab != null )
				{
					a.add( domainID );
					tab.setAttributeValue( "order", order.toString() );

					String[] colorder = tab.getColumnOrder();
					Column[] cols = tab.getColumns();
					Column col;
					TreeMap colnames = new TreeMap();
					for( int j = 0; j < (cols==null ? 0 : cols.length); j++ )
					{
						String colName = cols[j].getName();
						colnames.put( colName.toUpperCase(), colName );
					}
					if( cols != null && cols.length > 0 )
					{
						int index = 0;
						ArrayList neworder = new ArrayList();
						HashSet added = new HashSet();
						for( int j = 0; j < (colorder==null ? 0 : colorder.length); j++ )
						{
							col = tab.getColumn( colorder[j] );
							if( col != null )
							{
								String use = col.getAttributeValue( "*use" );
								// The length test matters because indexOf also matches longer
								// substrings; e.g. "OC" is found at 1 and "" at 0.
								if( (use != null) && ("NOCRS".indexOf( use ) > -1) && (use.length() == 1) )
								{
									String colName = col.getName();
									neworder.add( colName );
									added.add( colName.toUpperCase() );
								}
							}
						}
						String colName;
						for( Iterator j = colnames.keySet().iterator(); j.hasNext(); )
						{
							colName = (String) j.next();
							col = tab.getColumn( colName );
							if( !added.contains( colName.toUpperCase() ) )
							{
								String use = col.getAttributeValue( "*use" );
								if( (use != null) && ("NOCRS".indexOf( use ) > -1) && (use.length() == 1) )
								{
									neworder.add( colName );
								}
							}
						}
						if( neworder.size() > 0 )
						{
							tab.setSaveOrder( (String[]) neworder.toArray( new String[0] ) );
						}
					}
				}
			}
		}

		// The StudyDef receives sdfInfo and the current patient IDs here, a cleared ID list
		// included, before it saves.
		studyDef.setPIDs( patientIDs );
		studyDef.setStudyInfo( sdfInfo );
		if( a.size() < 1 )
		{
			studyDef.setTableOrder( null );
		}
		else
		{
			studyDef.setTableOrder( (String[]) a.toArray( new String[0] ) );
		}

		String serverfile = studyDef.save(useWorkRefs);

		logger.debug( "<< SDFEditorServer: save: " + serverfile );
		return serverfile;
	}


	public Hashtable saveToServer() throws Exception
	{
		logger.debug( ">> SDFEditorServer: saveToServer" );
		// Saves only when at least one domain and one patient ID exist, using work references. It
		// wraps the path as a FileInfo with source "SERVERTEMP", keyed by Integer 1, which is the
		// same shape of Hashtable that getStudyMetadata takes. Returns null when nothing was
		// saved.
		Hashtable filehash = null;

		if( (domainTables != null) &&
			(domainTables.size() > 0) )
		{
			if( (patientIDs != null) &&
				(patientIDs.length > 0) )
			{
				String serverfile = save( true );
				if( serverfile != null )
				{
					FileInfo sdffile = new FileInfo( "SERVERTEMP", "SERVERTEMP", serverfile, "Item", null );
					if( sdffile != null )
					{
						filehash = new Hashtable();
						filehash.put( new Integer(1), sdffile );
					}
				}
			}
		}

		logger.debug( "<< SDFEditorServer: saveToServer: " + (filehash==null ? false : true) );
		return filehash;
	}

	public void Quit()
	{
		// Removes the session manager and the registry from the supervisor. If the first removal
		// throws, the second is not attempted and the error is only logged.
		try
		{
			resourceSupervisor.removeApplication( userID,
				"com.ralnoro.ibiomatics.selector.sassession.SASSessionManager", appID );
			resourceSupervisor.removeApplication( userID,
				"com.ralnoro.ibiomatics.registry.RegistryServiceResource", appID );
		}
		catch( Exception ex )
		{
			logger.error( "Error removing RegistryServiceResource from SDFEditorServer:", ex );
		}
	}


	/**
	 *  Returns the name of the remoted interface.
	 *
	 * @return    The interface name
	 */
	public String getRemotedInterface() throws Exception
	{
		return "com.ralnoro.ibiomatics.sdfeditor.server.SDFEditorServerInterface";
	}


	private Hashtable addMessages( Hashtable h, ArrayList msgs )
	{
		logger.debug( ">> SDFEditorServer: addMessages" );
		// Stores the list as a CodedMessage array under "MESSAGES", or removes that key when the
		// list is empty.
		if( msgs.size() > 0 )
		{
			h.put( "MESSAGES", (CodedMessage[]) msgs.toArray( new CodedMessage[msgs.size()] ) );
		}
		else
		{
			h.remove( "MESSAGES" );
		}
		logger.debug( "<< SDFEditorServer: addMessages" );
		return h;
	}

	private Hashtable addMessage( Hashtable h, CodedMessage msg )
	{
		logger.debug( ">> SDFEditorServer: addMessage" );
		// Puts a single message under "METHOD_MESSAGE", separate from "MESSAGES", so both can be
		// present. A null table is returned as null, and a null message changes nothing.
		if( h != null )
		{
			if( msg != null )
			{
				h.put( "METHOD_MESSAGE", msg );
			}
		}
		logger.debug( "<< SDFEditorServer: addMessage" );
		return h;
	}

	private String resolveAliasName( TableDef tab, String name )
	{
		logger.debug( ">> SDFEditorServer: resolveAliasName: " + name );

		// Returns the name unchanged when a column has that name. Otherwise it returns the name of
		// the last column whose alias matches, ignoring case, or null when none does or when tab
		// or name is null.
		String colName = null;
		if( tab != null && name != null )
		{
			Column col = tab.getColumn( name );
			if( col != null )
			{
				return name;
			}

			String alias = null;
			Column[] cols = tab.getColumns();
			for( int i = 0; i < (cols==null ? 0 : cols.length); i++ )
			{
				alias = cols[i].getAttributeValue( "alias" );
				if( alias != null && alias.equalsIgnoreCase( name ) )
				{
					colName = cols[i].getName();
				}
			}
		}
		logger.debug( "<< SDFEditorServer: resolveAliasName: " + colName );
		return colName;
	}

	private boolean columnFound( String domainID, String colName, String type, String use )
	{
		logger.debug( ">> SDFEditorServer: columnFound: " + colName + "\t" + type + "\t" + use );

		// True when the column exists, was found in the data and, if a type is given, has exactly
		// that raw column type rather than the refined one. On success a non-null use is written
		// to "*use"; callers use this to tag roles such as "PID", "MDCS" or "TIME", or to reset a
		// column to "U".
		boolean colFound = false;
		TableDef tab = (TableDef) domainTables.get( domainID );
		if( tab != null )
		{
			Column col = tab.getColumn( colName );
			if( col != null )
			{
				if( col.wasFound() )
				{
					if( type == null )
					{
						colFound = true;
					}
					else
					{
						String foundType = col.getColumnType();
						if( foundType != null && foundType.equals( type ) )
						{
							colFound = true;
						}
					}
					if( colFound )
					{
						if( use != null )
						{
							col.setAttributeValue( "*use", use );
						}
					}
				}
			}
		}

		logger.debug( "<< SDFEditorServer: columnFound: " + colFound );
		return colFound;
	}

	private boolean columnFound( String domainID, String colName )
	{
		return columnFound( domainID, colName, null, null );
	}

	private boolean columnFound( String domainID, String colName, String use )
	{
		return columnFound( domainID, colName, null, use );
	}

	private String getColumnType( Column col )
	{
		// Refines the raw column type by its format type. "USER" or "INVALID" gives "F", the three
		// date, time and datetime format types give "D", and anything else keeps the raw type;
		// e.g. raw "N" with a date format type gives "D". A null column or raw type gives null.
		String type = null;
		if( col != null )
		{
			type = col.getColumnType();
			if( type != null )
			{
				String fmtType = col.getFormatType();
				if( fmtType != null )
				{
					if( fmtType.equals( "USER" ) || fmtType.equals( "INVALID" ) )
					{
						type = "F";
					}
					else if( fmtType.equals( "SASDATE" ) ||
							 fmtType.equals( "SASTIME" ) ||
							 fmtType.equals( "SASDATETIME" ) )
					{
						type = "D";
					}
				}
			}
		}
		return type;
	}

	private boolean aliasFound( String domainID, String colName, String type, String use )
	{
		logger.debug( ">> SDFEditorServer: aliasFound: " + colName + "\t" + type + "\t" + use );

		// Looks a name up by alias, or by column name for columns without an alias, ignoring case.
		// It stops at the first such match, even if that column was not found in the data or has
		// the wrong type. A null name matches nothing, so an unset study key returns false. On
		// success a non-null use tags the column.
		boolean colFound = false;
		TableDef tab = (TableDef) domainTables.get( domainID );
		if( tab != null )
		{
			Column[] cols = tab.getColumns();
			boolean hashfound;
			String alias;
			hashfound = false;
			for( int i = 0; i < (cols==null ? 0 : cols.length); i++ )
			{
				alias = cols[i].getAttributeValue( "alias" );
				if( alias == null )
				{
					alias = cols[i].getName();
				}
				// A column with an alias is matched only by that alias, not by its name.
				if( alias != null && alias.equalsIgnoreCase( colName ) )
				{
					hashfound = true;
					if( cols[i].wasFound() )
					{
						if( type == null )
						{
							colFound = true;
						}
						else
						{
							String foundType = cols[i].getColumnType();
							if( foundType != null && foundType.equals( type ) )
							{
								colFound = true;
							}
						}
						if( colFound )
						{
							if( use != null )
							{
								cols[i].setAttributeValue( "*use", use );
							}
						}
					}
				}
				if( hashfound )
				{
					break;
				}
			}
		}

		logger.debug( "<< SDFEditorServer: aliasFound: " + colFound );
		return colFound;
	}

	private boolean aliasFound( String domainID, String colName )
	{
		return aliasFound( domainID, colName, null, null );
	}

	private boolean aliasFound( String domainID, String colName, String use )
	{
		return aliasFound( domainID, colName, null, use );
	}

	private void initializeDomainLabel( String domainID )
	{
		logger.debug( ">> SDFEditorServer: initializeDomainLabel: " + domainID );
		// Registers a domain label, using the ID when there is no label, and makes it unique
		// ignoring case by appending " (2)", " (3)" and so on; e.g. with "Labs" and "Labs (2)"
		// taken, the result is "Labs (3)". The final label is stored on the table.
		TableDef table = (TableDef) domainTables.get( domainID );
		String domainLabel = null;
		if( table != null )
		{
			domainLabel = table.getLabel();
			if( domainLabel == null )
			{
				domainLabel = domainID;
			}
			if( domainLabels.containsKey( domainLabel.toUpperCase() ) )
			{
				int counter = 2;
				String newLabel = domainLabel;
				while( domainLabels.containsKey( newLabel.toUpperCase() ) )
				{
					newLabel = domainLabel.trim() + " (" +
						(new Integer(counter++)).toString() + ")";
				}
				domainLabel = newLabel;
			}
			table.setLabel( domainLabel );
			domainLabels.put( domainLabel.toUpperCase(), domainID );
		}
		logger.debug( "<< SDFEditorServer: initializeDomainLabel: " + domainLabel );
	}

	private void initializeColumnOrder( String domainID )
	{
		logger.debug( ">> SDFEditorServer: initializeColumnOrder: " + domainID );

		// Sets the table's column order to the columns with a one-letter use among N, O, C and R.
		// Those with a numeric "order" attribute go by that value; the rest follow in column
		// order, numbered from 1000000 up. E.g. A with order "2", B with none and C with "1" give
		// C, A, B. Two columns with the same order value keep only the later one.
		TableDef tab = (TableDef) domainTables.get( domainID );
		if( tab != null )
		{
			Column[] cols = tab.getColumns();
			TreeMap order = new TreeMap();
			int index = 1000000;
			for( int i = 0; i < (cols==null ? 0 : cols.length); i++ )
			{
				String colName = cols[i].getName();
				String use = cols[i].getAttributeValue( "*use" );
				if( use != null && use.length() == 1 && "NOCR".indexOf( use ) > -1 )
				{
					String o = cols[i].getAttributeValue( "order" );
					Integer ind = null;
					if( o != null )
					{
						// A non-numeric order attribute is treated as absent.
						try
						{
							ind = new Integer( o );
						}
						catch( Exception ex )
						{
							ind = null;
						}
					}
					if( ind != null )
					{
						order.put( ind, colName );
					}
					else
					{
						order.put( new Integer(index++), colName );
					}
				}
			}
			if( order.size() > 0 )
			{
				ArrayList a = new ArrayList();
				for( Iterator i = order.values().iterator(); i.hasNext(); )
				{
					a.add( (String) i.next() );
				}
				tab.setColumnOrder( (String[]) a.toArray( new String[0] ) );
			}
		}
		logger.debug( "<< SDFEditorServer: initializeColumnOrder" );
	}

	// -------------------------------------------------------------------------
	/**
	 *  Gets a copy of a HashMap
	 *
	 * @param  h  The map to copy
	 * @return    The copy, or null if h is null
	 */
	private HashMap cloneHashMap( HashMap h )
	{
		// Copies String values, and String[] and String[][] arrays element by element, and copies
		// nested HashMap or TreeMap values by recursion; values of any other type are logged and
		// left out of the copy.
		HashMap clone = null;

		if( h != null )
		{
			clone = new HashMap();
			Object obj = null;
			String news;
			String keyname = null;
			String classname = null;
			for( Iterator i = h.keySet().iterator(); i.hasNext(); )
			{
				keyname = (String) i.next();
				obj = h.get( keyname );
				classname = obj.getClass().getName();
				if( classname.equals( "java.lang.String" ) )
				{
					news = (String) obj;
					clone.put( keyname, news );
				}
				else if( classname.equals( "[Ljava.lang.String;" ) )
				{
					String[] s = (String[]) obj;
					String[] news1 = new String[s.length];
					for( int j = 0; j < s.length; j++ )
					{
						news1[j] = s[j];
					}
					clone.put( keyname, news1 );
				}
				else if( classname.equals( "[[Ljava.lang.String;" ) )
				{
					String[][] s = (String[][]) obj;
					// Each row is replaced next with an array sized to its source row, so the
					// inner size of 1 is never kept.
					String[][] news1 = new String[s.length][1];
					for( int j = 0; j < s.length; j++ )
					{
						news1[j] = new String[s[j].length];
						for( int k = 0; k < s[j].length; k++ )
						{
							news1[j][k] = s[j][k];
						}
					}
					clone.put( keyname, news1 );
				}
				else
				{
					classname = classname.substring( 1 + classname.lastIndexOf( "." ) );
					if( classname.equals( "HashMap" ) )
					{
						clone.put( keyname, cloneHashMap( (HashMap) obj ) );
					}
					else if( classname.equals( "TreeMap" ) )
					{
						clone.put( keyname, cloneTreeMap( (TreeMap) obj ) );
					}
					else
					{
						logger.debug( "****** ERROR ****** " + classname + "\t" +
							keyname + " = " + obj );
					}
				}
			}
		}
		return clone;
	}


	// -------------------------------------------------------------------------
	/**
	 *  Gets a copy of a TreeMap
	 *
	 * @param  h  The map to copy
	 * @return    The copy, or null if h is null
	 */
	private TreeMap cloneTreeMap( TreeMap h )
	{
		// Expects Integer keys; only String values are copied, and others are logged and left out.
		TreeMap clone = null;

		if( h != null )
		{
			clone = new TreeMap();
			Object obj = null;
			Integer keyname = null;
			String news;
			String classname = null;
			for( Iterator i = h.keySet().iterator(); i.hasNext(); )
			{
				keyname = (Integer) i.next();
				obj = h.get( keyname );
				classname = obj.getClass().getName();
				if( classname.equals( "java.lang.String" ) )
				{
					news = (String) obj;
					clone.put( keyname, news );
				}
				else
				{
					logger.debug( "****** ERROR ****** " + classname + "\t" +
						keyname + " = " + obj );
				}
			}
		}
		return clone;
	}


	// -------------------------------------------------------------------------
	/**
	 *  Prints a HashMap to the debug log
	 *
	 * @param  s  Prefix for each line
	 * @param  h  The map to print
	 */
	private static void printHashMap( String s, HashMap h )
	{
		// Logs each entry by its runtime class. Arrays are logged one element per line, and nested
		// HashMap or Hashtable values go through printHashMap or printHashtable with ">>" added to
		// the prefix. HashSet members are logged one per line, and anything else through its
		// toString.
		if( h != null )
		{
			Object obj = null;
			String classname = null;
			Object o = null;
			for( Iterator i = h.keySet().iterator(); i.hasNext(); )
			{
				o = i.next();
				obj = h.get( o );
				classname = obj.getClass().getName();
				if( classname.equals( "[Ljava.lang.String;" ) )
				{
					classname = "String[]";
					String[] s1 = (String[]) obj;
					logger.debug( s + "\t" + classname + "\t" + o );
					for( int j = 0; j < s1.length; j++ )
					{
						logger.debug( ">>" + s + "\t" + s1[j] );
					}
				}
				else if( classname.equals( "[[Ljava.lang.String;" ) )
				{
					classname = "String[][]";
					String[][] s1 = (String[][]) obj;
					logger.debug( s + "\t" + classname + "\t" + o );
					for( int j = 0; j < s1.length; j++ )
					{
						String text = "";
						for( int k = 0; k < s1[j].length; k++ )
						{
							text += "\t" + s1[j][k];
						}
						logger.debug( ">>" + s + text );
					}
				}
				else if( classname.equals( "[I" ) )
				{
					classname = "int[]";
					int[] s1 = (int[]) obj;
					logger.debug( s + "\t" + classname + "\t" + o );
					for( int j = 0; j < s1.length; j++ )
					{
						logger.debug( ">>" + s + "\t" + s1[j] );
					}
				}
				else
				{
					classname = classname.substring( 1 + classname.lastIndexOf( "." ) );
					if( classname.equals( "HashMap" ) )
					{
						HashMap h2 = (HashMap) obj;
						logger.debug( s + "\t" + classname + "\t" + o );
						printHashMap( ">>" + s, h2 );
					}
					else if( classname.equals( "Hashtable" ) )
					{
						Hashtable h3 = (Hashtable) obj;
						logger.debug( s + "\t" + classname + "\t" + o );
						printHashtable( ">>" + s, h3 );
					}
					else if( classname.equals( "HashSet" ) )
					{
						HashSet hS = (HashSet) obj;
						logger.debug( s + "\t" + o );
						for( Iterator j = hS.iterator(); j.hasNext(); )
						{
							logger.debug( ">>" + s + "\tString\t" + o + "\t" + j.next() );
						}
					}
					else
					{
						logger.debug( s + "\t" + classname + "\t" + o + " = " + obj );
					}
				}
			}
		}
	}

	// -------------------------------------------------------------------------
	/**
	 *  Prints a Hashtable to the debug log
	 *
	 * @param  s  Prefix for each line
	 * @param  h  The table to print
	 */
	private static void printHashtable( String s, Hashtable h )
	{
		// Uses the same layout as printHashMap; getDomain uses it to log each domain view at debug
		// level.
		if( h != null )
		{
			Object obj = null;
			String classname = null;
			Object o = null;
			for( Iterator i = h.keySet().iterator(); i.hasNext(); )
			{
				o = i.next();
				obj = h.get( o );
				classname = obj.getClass().getName();
				if( classname.equals( "[Ljava.lang.String;" ) )
				{
					classname = "String[]";
					String[] s1 = (String[]) obj;
					logger.debug( s + "\t" + classname + "\t" + o );
					for( int j = 0; j < s1.length; j++ )
					{
						logger.debug( ">>" + s + "\t" + s1[j] );
					}
				}
				else if( classname.equals( "[[Ljava.lang.String;" ) )
				{
					classname = "String[][]";
					String[][] s1 = (String[][]) obj;
					logger.debug( s + "\t" + classname + "\t" + o );
					for( int j = 0; j < s1.length; j++ )
					{
						String text = "";
						for( int k = 0; k < s1[j].length; k++ )
						{
							text += "\t" + s1[j][k];
						}
						logger.debug( ">>" + s + text );
					}
				}
				else if( classname.equals( "[I" ) )
				{
					classname = "int[]";
					int[] s1 = (int[]) obj;
					logger.debug( s + "\t" + classname + "\t" + o );
					for( int j = 0; j < s1.length; j++ )
					{
						logger.debug( ">>" + s + "\t" + s1[j] );
					}
				}
				else
				{
					classname = classname.substring( 1 + classname.lastIndexOf( "." ) );
					if( classname.equals( "HashMap" ) )
					{
						HashMap h2 = (HashMap) obj;
						logger.debug( s + "\t" + classname + "\t" + o );
						printHashMap( ">>" + s, h2 );
					}
					else if( classname.equals( "Hashtable" ) )
					{
						Hashtable h3 = (Hashtable) obj;
						logger.debug( s + "\t" + classname + "\t" + o );
						printHashtable( ">>" + s, h3 );
					}
					else if( classname.equals( "HashSet" ) )
					{
						HashSet hS = (HashSet) obj;
						logger.debug( s + "\t" + o );
						for( Iterator j = hS.iterator(); j.hasNext(); )
						{
							logger.debug( ">>" + s + "\tString\t" + o + "\t" + j.next() );
						}
					}
					else
					{
						logger.debug( s + "\t" + classname + "\t" + o + " = " + obj );
					}
				}
			}
		}
	}

	// -------------------------------------------------------------------------
	/**
	 *  Prints a TreeMap to the debug log
	 *
	 * @param  s  Prefix for each line
	 * @param  h  The map to print
	 */
	private static void printTreeMap( String s, TreeMap h )
	{
		if( h != null )
		{
			Object obj = null;
			String classname = null;
			Object o = null;
			for( Iterator i = h.keySet().iterator(); i.hasNext(); )
			{
				o = i.next();
				obj = h.get( o );
				classname = obj.getClass().getName();
				if( classname.equals( "[Ljava.lang.String;" ) )
				{
					classname = "String[]";
					String[] s1 = (String[]) obj;
					logger.debug( s + "\t" + classname + "\t" + o );
					for( int j = 0; j < s1.length; j++ )
					{
						logger.debug( ">>" + s + "\t" + s1[j] );
					}
				}
				else if( classname.equals( "[[Ljava.lang.String;" ) )
				{
					classname = "String[][]";
					String[][] s1 = (String[][]) obj;
					logger.debug( s + "\t" + classname + "\t" + o );
					for( int j = 0; j < s1.length; j++ )
					{
						String text = "";
						for( int k = 0; k < s1[j].length; k++ )
						{
							text += "\t" + s1[j][k];
						}
						logger.debug( ">>" + s + text );
					}
				}
				else if( classname.equals( "[I" ) )
				{
					classname = "int[]";
					int[] s1 = (int[]) obj;
					logger.debug( s + "\t" + classname + "\t" + o );
					for( int j = 0; j < s1.length; j++ )
					{
						logger.debug( ">>" + s + "\t" + s1[j] );
					}
				}
				else
				{
					classname = classname.substring( 1 + classname.lastIndexOf( "." ) );
					if( classname.equals( "HashMap" ) )
					{
						HashMap h2 = (HashMap) obj;
						logger.debug( s + "\t" + classname + "\t" + o );
						printHashMap( ">>" + s, h2 );
					}
					else if( classname.equals( "Hashtable" ) )
					{
						Hashtable h3 = (Hashtable) obj;
						logger.debug( s + "\t" + classname + "\t" + o );
						printHashtable( ">>" + s, h3 );
					}
					else if( classname.equals( "HashSet" ) )
					{
						HashSet hS = (HashSet) obj;
						logger.debug( s + "\t" + o );
						for( Iterator j = hS.iterator(); j.hasNext(); )
						{
							logger.debug( ">>" + s + "\tString\t" + o + "\t" + j.next() );
						}
					}
					else
					{
						logger.debug( s + "\t" + classname + "\t" + o + " = " + obj );
					}
				}
			}
		}
	}
}
