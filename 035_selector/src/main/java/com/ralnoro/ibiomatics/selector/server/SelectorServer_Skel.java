/*
 * Receives remote calls for SelectorServer over Java RMI and turns each one into a local call on
 * the server object. The RMI runtime hands dispatch the target object, the open call, an operation
 * number and a hash. From these, dispatch first settles which operation is meant: a negative
 * number means the hash names one method, and a non-negative number is checked against the single
 * interface hash. It then reads the arguments in declared order from the call's input stream,
 * releases that stream, invokes the matching server method and writes any result to the result
 * stream. The static operations table uses the same numbering as the switch, and getOperations
 * hands out a copy of it.
 */
package com.ralnoro.ibiomatics.selector.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.common.FileComparator;
import com.ralnoro.ibiomatics.framework.server.RemoteResourceServerAdapter;
import com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet;
import com.ralnoro.ibiomatics.selector.server.typeinfo.TableValueProperty;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state: everything dispatch needs comes from its parameters or from the two
 * static constants. Nothing therefore carries over from one call to the next through this object.
 */
public final class SelectorServer_Skel implements Skeleton {
	/**
	 * The index of each entry equals the case number in dispatch that runs that method, as the
	 * numbered markers show, so the table and the switch describe one numbering. Array return
	 * types are written after the parameter list, so "java.lang.String getMembers()[][]" describes
	 * a method returning String[][]. Overloads such as the six getFileAsType signatures each need
	 * their own entry because they differ only in parameter types.
	 */
	private static final Operation[] operations = {
		// 0
		new Operation("java.lang.String addContainer(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 1
		new Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo addItem(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 2
		new Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo addItem(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.util.HashMap)"),
		// 3
		new Operation("java.lang.String addNewFileToCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 4
		new Operation("boolean addNewRenditionToCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[], java.lang.String, java.lang.String)"),
		// 5
		new Operation("boolean canDelete(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 6
		new Operation("boolean canRead(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 7
		new Operation("boolean canWrite(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 8
		new Operation("com.ralnoro.ibiomatics.common.CodedMessage catalogInitialize(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 9
		new Operation("com.ralnoro.ibiomatics.common.CodedMessage catalogInitialize(java.lang.String)"),
		// 10
		new Operation("java.util.Hashtable catalogListInitialize(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[], boolean)[]"),
		// 11
		new Operation("void clearSelectionSet(java.lang.String)"),
		// 12
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue compileMember(java.lang.String, java.lang.String)"),
		// 13
		new Operation("java.lang.String compileSourceCode(java.lang.String)"),
		// 14
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue copyEntity(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 15
		new Operation("boolean copyMember(java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean)"),
		// 16
		new Operation("java.lang.String decryptUserInfo(java.lang.String[][])[][]"),
		// 17
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue delete(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 18
		new Operation("void deleteFileInCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 19
		new Operation("boolean deleteMember(java.lang.String, java.lang.String)"),
		// 20
		new Operation("java.lang.String domainConnect(java.lang.String, java.lang.String[][], boolean, boolean)[][]"),
		// 21
		new Operation("java.lang.String encryptUserInfo(java.lang.String[][])[][]"),
		// 22
		new Operation("boolean fileInfoExists(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 23
		new Operation("byte fileRead(java.lang.String, long, int)[]"),
		// 24
		new Operation("void fileWrite(java.lang.String, byte[], boolean)"),
		// 25
		new Operation("java.util.ArrayList getApplicationTypes(java.lang.String)"),
		// 26
		new Operation("java.lang.String getApplicationURL(java.lang.String)"),
		// 27
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getCatalogMemberContent(java.lang.String, java.lang.String, java.lang.String)"),
		// 28
		new Operation("java.lang.String getCatalogMemberLabel(java.lang.String, java.lang.String, java.lang.String)"),
		// 29
		new Operation("java.lang.String getCatalogMembers()[][]"),
		// 30
		new Operation("java.util.Hashtable getCategoryList()"),
		// 31
		new Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getChildren(java.lang.String, java.lang.String)[]"),
		// 32
		new Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getChildrenOfType(java.lang.String, java.lang.String, java.lang.String[])[]"),
		// 33
		new Operation("java.util.Map getDomainList()"),
		// 34
		new Operation("java.lang.String getDomainListFromSDFXMLs(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo[])[]"),
		// 35
		new Operation("java.lang.String getEditedFile()"),
		// 36
		new Operation("java.lang.String getEmailAddress(java.lang.String)"),
		// 37
		new Operation("java.lang.String getExtensionsFromFileType(java.lang.String)[][]"),
		// 38
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, java.lang.String)"),
		// 39
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, java.lang.String, java.lang.String)"),
		// 40
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, java.lang.String, boolean)"),
		// 41
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, boolean, java.lang.String)"),
		// 42
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, boolean, java.lang.String, java.lang.String)"),
		// 43
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileAsType(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, boolean, java.lang.String, boolean)"),
		// 44
		new Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getFileInfo(java.lang.String, java.lang.String)"),
		// 45
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getFileInfosForContainer(com.ralnoro.ibiomatics.selector.fileinfo.FileInfoSet, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 46
		new Operation("java.util.Hashtable getFileList()"),
		// 47
		new Operation("java.util.Hashtable getFileListFromAllTypes()"),
		// 48
		new Operation("java.util.Hashtable getFileListFromTypes(java.lang.String[])"),
		// 49
		new Operation("java.lang.String getFilePathFromCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 50
		new Operation("java.util.Hashtable getFileTypeInfo()"),
		// 51
		new Operation("java.util.Hashtable getFileTypeInfoFromTypes(java.lang.String[])"),
		// 52
		new Operation("java.lang.String getFileTypes()[][]"),
		// 53
		new Operation("java.lang.String getFileTypesFromExtension(java.lang.String)[][]"),
		// 54
		new Operation("java.lang.String getFileWorkspaceRootPath()"),
		// 55
		new Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getLibraryFileInfoList(com.ralnoro.ibiomatics.selector.server.SASLibrarySpec)[]"),
		// 56
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getLibraryManifest(com.ralnoro.ibiomatics.selector.server.SASLibrarySpec)"),
		// 57
		new Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo getLibraryManifestFileInfo(com.ralnoro.ibiomatics.selector.server.SASLibrarySpec)"),
		// 58
		new Operation("java.lang.String getMemberActions()[][]"),
		// 59
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getMemberContent(java.lang.String, java.lang.String)"),
		// 60
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getMemberContent(java.lang.String, java.lang.String, java.lang.String)"),
		// 61
		new Operation("java.util.Hashtable getMemberTypeActions()"),
		// 62
		new Operation("java.util.Hashtable getMemberTypeInfo()"),
		// 63
		new Operation("java.lang.String getMembers()[][]"),
		// 64
		new Operation("java.lang.String getMembers(java.lang.String)[][]"),
		// 65
		new Operation("java.lang.String getParent(java.lang.String, java.lang.String)"),
		// 66
		new Operation("java.util.List getPossibleValues(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String)"),
		// 67
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue getProperties(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 68
		new Operation("java.lang.String getRemotedInterface()"),
		// 69
		new Operation("java.lang.String getRenditionFromCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, java.lang.String, java.lang.String)"),
		// 70
		new Operation("java.lang.String getRequiredParms(java.lang.String)[][]"),
		// 71
		new Operation("java.lang.String getRoot(java.lang.String)"),
		// 72
		new Operation("com.ralnoro.ibiomatics.selector.server.SASLibrarySpec getSASLibrarySpecs(boolean)[]"),
		// 73
		new Operation("java.util.Hashtable getSelectionSet(java.lang.String)"),
		// 74
		new Operation("java.lang.String getSessionEncoding()"),
		// 75
		new Operation("boolean getSupports(java.lang.String)[]"),
		// 76
		new Operation("com.ralnoro.ibiomatics.selector.server.typeinfo.TableValueProperty getTableInfo(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String)"),
		// 77
		new Operation("java.util.Hashtable getTableViewDataFiles(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 78
		new Operation("java.util.ArrayList getTypeDefInfo(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 79
		new Operation("java.lang.String getUserInfo(java.lang.String)[][]"),
		// 80
		new Operation("java.lang.String getVersions(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)[]"),
		// 81
		new Operation("boolean isUpToDate(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.common.FileComparator)"),
		// 82
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue moveEntity(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 83
		new Operation("java.lang.String parseFileHashForDisplay(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String)"),
		// 84
		new Operation("boolean refreshOfCacheFileRequired(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 85
		new Operation("void removeUserInfo(java.lang.String)"),
		// 86
		new Operation("boolean renameMember(java.lang.String, java.lang.String, java.lang.String, java.lang.String)"),
		// 87
		new Operation("boolean renditionExists(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String)"),
		// 88
		new Operation("com.ralnoro.ibiomatics.selector.fileinfo.FileInfo resolveFileInfo(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 89
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveServerFile(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.DestinationInfo, boolean)"),
		// 90
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveServerFile(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, java.lang.String, boolean)"),
		// 91
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue saveServerFile(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String, boolean)"),
		// 92
		new Operation("boolean serverFileExists(java.lang.String)"),
		// 93
		new Operation("com.ralnoro.ibiomatics.common.CodedMessage setMemberContent(java.lang.String, java.lang.String, java.lang.String, java.util.Hashtable, boolean)"),
		// 94
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue setProperties(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.util.HashMap)"),
		// 95
		new Operation("void setSelectionSet(java.lang.String, java.util.Hashtable)"),
		// 96
		new Operation("void setUserInfo(java.lang.String, java.lang.String[][])"),
		// 97
		new Operation("boolean startSAS()"),
		// 98
		new Operation("boolean stopSAS()"),
		// 99
		new Operation("java.lang.String updateCatalog(java.lang.String, com.ralnoro.ibiomatics.selector.fileinfo.FileInfo, java.lang.String)"),
		// 100
		new Operation("void updateFileInCache(com.ralnoro.ibiomatics.selector.fileinfo.FileInfo)"),
		// 101
		new Operation("com.ralnoro.ibiomatics.common.CodedMessageReturnValue updateLibraryManifest(com.ralnoro.ibiomatics.selector.server.SASLibrarySpec, java.util.LinkedHashMap)"),
		// 102
		new Operation("boolean userCanEditSASLibraries()")
	};

	/**
	 * Single hash for the whole remote interface. It is compared only when the caller supplies a
	 * non-negative operation number. A mismatch means the caller's view of the interface differs
	 * from this one, and the call is refused before any argument is read or the server object is
	 * touched.
	 */
	private static final long interfaceHash = -2643964647998956956L;

	/**
	 * Runs one remote call from start to end. obj must be a SelectorServer, and for operations 23
	 * and 24 also a RemoteResourceServerAdapter. Only stream failures are wrapped: reading
	 * problems become UnmarshalException and writing problems become MarshalException. Exceptions
	 * thrown by the server methods themselves are not caught here and leave dispatch unchanged, as
	 * does any ClassCastException from an argument cast.
	 */
	public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception {
		// Any negative opnum selects the per-method hash scheme, in which the hash alone names the
		// method. For example, opnum -1 with hash 7754616671660268745L resolves to 0 and runs
		// addContainer. An unknown hash ends the call with UnmarshalException, and no arguments
		// are read.
		if (opnum < 0) {
			if (hash == 7754616671660268745L) {
				opnum = 0;
			} else if (hash == 2567223861245703116L) {
				// The two addItem overloads share a name but have distinct hashes, so the hash
				// alone chooses between opnum 1 and opnum 2 without inspecting any argument.
				opnum = 1;
			} else if (hash == -6324864079440371650L) {
				opnum = 2;
			} else if (hash == 8140142207383572306L) {
				opnum = 3;
			} else if (hash == -6176473560520618191L) {
				opnum = 4;
			} else if (hash == -7477990761849601101L) {
				opnum = 5;
			} else if (hash == 938616482173801415L) {
				opnum = 6;
			} else if (hash == 8403874823034412989L) {
				opnum = 7;
			} else if (hash == 936143230802334080L) {
				opnum = 8;
			} else if (hash == 7007595042182259684L) {
				opnum = 9;
			} else if (hash == 802750692148235158L) {
				opnum = 10;
			} else if (hash == -5040786416866927573L) {
				opnum = 11;
			} else if (hash == -8735881483121638329L) {
				opnum = 12;
			} else if (hash == 4374729202816151335L) {
				opnum = 13;
			} else if (hash == 6753288969453106760L) {
				opnum = 14;
			} else if (hash == 3957341382618025937L) {
				opnum = 15;
			} else if (hash == -3298585101282568254L) {
				opnum = 16;
			} else if (hash == -3887785676932077218L) {
				opnum = 17;
			} else if (hash == -4755565248376663312L) {
				opnum = 18;
			} else if (hash == -7671927088385208451L) {
				opnum = 19;
			} else if (hash == 5353316076002434296L) {
				opnum = 20;
			} else if (hash == 6576953431570717816L) {
				opnum = 21;
			} else if (hash == 1828689625069972090L) {
				opnum = 22;
			} else if (hash == 5776213620735851650L) {
				opnum = 23;
			} else if (hash == -6496000877660718605L) {
				opnum = 24;
			} else if (hash == -7628930738344547364L) {
				opnum = 25;
			} else if (hash == 6393875573337241204L) {
				opnum = 26;
			} else if (hash == 4859815010120012630L) {
				opnum = 27;
			} else if (hash == 1893641694897328083L) {
				opnum = 28;
			} else if (hash == 7740849101935326990L) {
				opnum = 29;
			} else if (hash == -3541179787378740336L) {
				opnum = 30;
			} else if (hash == 2218397730944493904L) {
				opnum = 31;
			} else if (hash == 3112066631315129593L) {
				opnum = 32;
			} else if (hash == 5040201843745823969L) {
				opnum = 33;
			} else if (hash == -7013401164361671478L) {
				opnum = 34;
			} else if (hash == 2453817814466277721L) {
				opnum = 35;
			} else if (hash == 8751515910650416222L) {
				opnum = 36;
			} else if (hash == -7323627956924533628L) {
				opnum = 37;
			} else if (hash == -3549263360229666310L) {
				// The six getFileAsType overloads occupy numbers 38 through 43. Each has its own
				// hash, and each matching case reads a different sequence of String and boolean
				// values after the FileInfo.
				opnum = 38;
			} else if (hash == 4388597332931347441L) {
				opnum = 39;
			} else if (hash == 6231581157988643693L) {
				opnum = 40;
			} else if (hash == 8100025561655629867L) {
				opnum = 41;
			} else if (hash == -7337376061685700639L) {
				opnum = 42;
			} else if (hash == 3855385957162962207L) {
				opnum = 43;
			} else if (hash == 5415364764098552135L) {
				opnum = 44;
			} else if (hash == 5588642530000529362L) {
				opnum = 45;
			} else if (hash == -3422317582726408831L) {
				opnum = 46;
			} else if (hash == 1825070776722844187L) {
				opnum = 47;
			} else if (hash == 2925953216781789498L) {
				opnum = 48;
			} else if (hash == 8874387715770922339L) {
				opnum = 49;
			} else if (hash == 4665581314388445648L) {
				opnum = 50;
			} else if (hash == -7077240091017695479L) {
				opnum = 51;
			} else if (hash == -8305354025647284445L) {
				opnum = 52;
			} else if (hash == -5290419523935117609L) {
				opnum = 53;
			} else if (hash == 2542206119363028170L) {
				opnum = 54;
			} else if (hash == 5819690485591071989L) {
				opnum = 55;
			} else if (hash == -7836762805456465520L) {
				opnum = 56;
			} else if (hash == -4466563904976503423L) {
				opnum = 57;
			} else if (hash == -7023311791459409660L) {
				opnum = 58;
			} else if (hash == -854592904767989197L) {
				opnum = 59;
			} else if (hash == 7033603344003503680L) {
				opnum = 60;
			} else if (hash == 4297083862389214692L) {
				opnum = 61;
			} else if (hash == -3346178884798047709L) {
				opnum = 62;
			} else if (hash == -3374786371836109857L) {
				opnum = 63;
			} else if (hash == -2540348373302862975L) {
				opnum = 64;
			} else if (hash == -4960016122157533277L) {
				opnum = 65;
			} else if (hash == 7675551250453697591L) {
				opnum = 66;
			} else if (hash == -6456826601599466780L) {
				opnum = 67;
			} else if (hash == 1899880252148536580L) {
				opnum = 68;
			} else if (hash == -2112692359004657665L) {
				opnum = 69;
			} else if (hash == 626677353248308413L) {
				opnum = 70;
			} else if (hash == 7180076583273799432L) {
				opnum = 71;
			} else if (hash == -5809386653153691579L) {
				opnum = 72;
			} else if (hash == -4304477596338297045L) {
				opnum = 73;
			} else if (hash == 680919053709154431L) {
				opnum = 74;
			} else if (hash == -1741086476111993970L) {
				opnum = 75;
			} else if (hash == 2965294442125074146L) {
				opnum = 76;
			} else if (hash == 1974129982591260925L) {
				opnum = 77;
			} else if (hash == -2525435789360351876L) {
				opnum = 78;
			} else if (hash == 5524464707862207661L) {
				opnum = 79;
			} else if (hash == 3659966235536282304L) {
				opnum = 80;
			} else if (hash == -3246138242852588465L) {
				opnum = 81;
			} else if (hash == 3434578355823034047L) {
				opnum = 82;
			} else if (hash == 2212885980616831528L) {
				opnum = 83;
			} else if (hash == 8067109396677355149L) {
				opnum = 84;
			} else if (hash == -2272843208338326819L) {
				opnum = 85;
			} else if (hash == 7368756670506949714L) {
				opnum = 86;
			} else if (hash == -8369091622949830810L) {
				opnum = 87;
			} else if (hash == -6484271635814467808L) {
				opnum = 88;
			} else if (hash == 5685908755354558398L) {
				opnum = 89;
			} else if (hash == -3433266895796748783L) {
				opnum = 90;
			} else if (hash == 3377695461330087399L) {
				opnum = 91;
			} else if (hash == 2068547780990938438L) {
				opnum = 92;
			} else if (hash == 4876527258795367991L) {
				opnum = 93;
			} else if (hash == 4118235581940684183L) {
				opnum = 94;
			} else if (hash == -3280415259511501261L) {
				opnum = 95;
			} else if (hash == 3262385506319301821L) {
				opnum = 96;
			} else if (hash == 607782812212662713L) {
				opnum = 97;
			} else if (hash == 112693552111578822L) {
				opnum = 98;
			} else if (hash == 5387426031718553225L) {
				opnum = 99;
			} else if (hash == 7558284134824450324L) {
				opnum = 100;
			} else if (hash == 3642688708711844399L) {
				opnum = 101;
			} else if (hash == 444141286953505079L) {
				opnum = 102;
			} else {
				// Reached only for a negative opnum whose hash matches none of the 103 known
				// hashes, so the switch below never sees a negative number.
				throw new UnmarshalException("invalid method hash");
			}
		} else {
			// A non-negative opnum is accepted as an index as soon as the interface hash matches,
			// and its range is not checked here. For example, opnum 150 with the right interface
			// hash passes this test and is rejected only after the switch finds no case for it.
			if (hash != interfaceHash) {
				throw new SkeletonMismatchException("interface hash mismatch");
			}
		}

		// The cast happens before the switch for every operation. An object of another type
		// therefore fails with ClassCastException even when the operation number would afterwards
		// be rejected as invalid.
		SelectorServer server = (SelectorServer)obj;
		switch (opnum) {
			// 0
			case 0: {
				// Pattern shared by every case that takes arguments: the values are read from the
				// input stream in exactly the order the caller wrote them, because the stream
				// carries no parameter names. A null sent by the caller arrives as null, since
				// casting null succeeds, and the server method receives it unchanged.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					// readObject throws ClassNotFoundException when the class of the incoming
					// object cannot be loaded on this side. A value of the wrong class fails the
					// cast with ClassCastException, which neither catch below handles.
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					// IOException and ClassNotFoundException are both reported to the caller as
					// UnmarshalException, with the original exception kept as the cause.
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					// Running in finally, the release happens whether reading succeeded or threw,
					// and in every case before the server method is invoked. The result stream is
					// requested only after that.
					call.releaseInputStream();
				}
				// The server method is called outside any try block, so whatever it throws
				// propagates out of dispatch without being wrapped in a marshalling exception.
				String ret$1 = server.addContainer(parmFileInfo$1);
				try {
					// Passing true to getResultStream marks a normal return. The String result is
					// then serialized as an object, so a null result is sent as null.
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$1);
				} catch (IOException e) {
					// Only failures while writing the result are turned into MarshalException. By
					// this point the server method has already run, and its effects are not
					// undone.
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 1
			case 1: {
				// Two FileInfo values are read back to back. Because both have the same type,
				// swapping the two reads would hand addItem its arguments in reversed roles
				// without raising any error.
				FileInfo parmFileInfo$1;
				FileInfo parmFileInfo$2;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmFileInfo$2 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				// The returned FileInfo is serialized whole into the result stream, so the caller
				// receives a copy, not a reference to a server-side object.
				FileInfo ret$2 = server.addItem(parmFileInfo$1, parmFileInfo$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$2);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 2
			case 2: {
				// Three-argument addItem reads the same two FileInfo values as opnum 1, followed
				// by a HashMap whose keys and values are not inspected. Any serialized HashMap,
				// including null, is passed straight on.
				FileInfo parmFileInfo$1;
				FileInfo parmFileInfo$2;
				HashMap parmHashMap$3;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmFileInfo$2 = (FileInfo)in.readObject();
					parmHashMap$3 = (HashMap)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				// The same server method name as opnum 1. Java overload resolution on the three
				// declared local types picks the three-parameter form.
				FileInfo ret$3 = server.addItem(parmFileInfo$1, parmFileInfo$2, parmHashMap$3);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$3);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 3
			case 3: {
				// A single FileInfo is read and handed to addNewFileToCache. The String it returns
				// is written back as an object.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String ret$4 = server.addNewFileToCache(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$4);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 4
			case 4: {
				// Four values arrive in the order FileInfo, FileInfo[], String, String. The array
				// is deserialized as one object, so its length and any null elements come exactly
				// as the caller sent them.
				FileInfo parmFileInfo$1;
				FileInfo[] parmFileInfoArr$2;
				String parmString$3;
				String parmString$4;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmFileInfoArr$2 = (FileInfo[])in.readObject();
					parmString$3 = (String)in.readObject();
					parmString$4 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				boolean ret$5 = server.addNewRenditionToCache(parmFileInfo$1, parmFileInfoArr$2, parmString$3, parmString$4);
				try {
					ObjectOutput out = call.getResultStream(true);
					// Boolean results are written with writeBoolean as a single primitive, not
					// with writeObject. The caller must read them back with the matching primitive
					// read.
					out.writeBoolean(ret$5);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 5
			case 5: {
				// canDelete takes one FileInfo and answers with a primitive boolean. The read,
				// release and write steps are the same as for the other single-FileInfo queries.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				boolean ret$6 = server.canDelete(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$6);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 6
			case 6: {
				// Same one-argument shape as opnum 5. Only the server method differs, here
				// canRead.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				boolean ret$7 = server.canRead(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$7);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 7
			case 7: {
				// Same one-argument shape again, for canWrite. The boolean result is sent with
				// writeBoolean.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				boolean ret$8 = server.canWrite(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$8);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 8
			case 8: {
				// This catalogInitialize overload takes a FileInfo. It is told apart from the
				// String overload at opnum 9 only by operation number or hash, never by looking at
				// the argument.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				// The CodedMessage result is written with writeObject, so the class must be
				// serializable for the write to succeed. Otherwise the IOException raised becomes
				// MarshalException.
				CodedMessage ret$9 = server.catalogInitialize(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$9);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 9
			case 9: {
				// The String form of catalogInitialize, numbered 9 to keep it apart from the
				// FileInfo form at 8.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessage ret$10 = server.catalogInitialize(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$10);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 10
			case 10: {
				// Reads a String, a FileInfo[] and then a boolean. Primitive parameters use
				// readBoolean, readLong or readInt instead of readObject, mirroring how the caller
				// wrote them, so the stream stays aligned.
				String parmString$1;
				FileInfo[] parmFileInfoArr$2;
				boolean parmboolean$3;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmFileInfoArr$2 = (FileInfo[])in.readObject();
					parmboolean$3 = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				// The result is an array of Hashtable. It is still written as a single object,
				// because arrays are objects in Java serialization.
				Hashtable[] ret$11 = server.catalogListInitialize(parmString$1, parmFileInfoArr$2, parmboolean$3);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$11);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 11
			case 11: {
				// One String is read for clearSelectionSet, which returns nothing.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				server.clearSelectionSet(parmString$1);
				try {
					// No value follows for a void method, but the result stream is still requested
					// with true so the caller receives a normal-return header with an empty
					// payload.
					call.getResultStream(true);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 12
			case 12: {
				// Two Strings are read in order and passed positionally to compileMember. Swapping
				// them would go unnoticed here because both have the same type.
				String parmString$1;
				String parmString$2;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmString$2 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				// CodedMessageReturnValue is returned as an object, so null is a possible result
				// the caller must handle.
				CodedMessageReturnValue ret$12 = server.compileMember(parmString$1, parmString$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$12);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 13
			case 13: {
				// compileSourceCode takes a single String and returns a String, with no primitive
				// values involved.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String ret$13 = server.compileSourceCode(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$13);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 14
			case 14: {
				// copyEntity reads two FileInfo values whose roles depend only on their position
				// in the stream. The first read value becomes the first parameter.
				FileInfo parmFileInfo$1;
				FileInfo parmFileInfo$2;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmFileInfo$2 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$14 = server.copyEntity(parmFileInfo$1, parmFileInfo$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$14);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 15
			case 15: {
				// Five values: four Strings and then a boolean. The boolean is read last with
				// readBoolean because the caller writes it after all four strings.
				String parmString$1;
				String parmString$2;
				String parmString$3;
				String parmString$4;
				boolean parmboolean$5;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmString$2 = (String)in.readObject();
					parmString$3 = (String)in.readObject();
					parmString$4 = (String)in.readObject();
					parmboolean$5 = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				boolean ret$15 = server.copyMember(parmString$1, parmString$2, parmString$3, parmString$4, parmboolean$5);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$15);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 16
			case 16: {
				// A two-dimensional String array travels as one serialized object. Ragged rows and
				// null rows arrive as sent.
				String[][] parmStringArrArr$1;
				try {
					ObjectInput in = call.getInputStream();
					parmStringArrArr$1 = (String[][])in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				// The array from decryptUserInfo goes back whole with writeObject. The inner
				// arrays are serialized along with the outer one.
				String[][] ret$16 = server.decryptUserInfo(parmStringArrArr$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$16);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 17
			case 17: {
				// delete takes one FileInfo and reports its outcome as a CodedMessageReturnValue
				// object, not as a boolean.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$17 = server.delete(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$17);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 18
			case 18: {
				// deleteFileInCache is void. After the call only the normal-return header is
				// written.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				// Any exception from deleteFileInCache escapes before getResultStream is reached,
				// so no normal-return header is written for a failed call.
				server.deleteFileInCache(parmFileInfo$1);
				try {
					call.getResultStream(true);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 19
			case 19: {
				// deleteMember takes two Strings and answers with a primitive boolean.
				String parmString$1;
				String parmString$2;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmString$2 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				boolean ret$19 = server.deleteMember(parmString$1, parmString$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$19);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 20
			case 20: {
				// Reads a String, a String[][] and then two booleans in that order. The two
				// readBoolean calls map positionally onto the third and fourth parameters of
				// domainConnect.
				String parmString$1;
				String[][] parmStringArrArr$2;
				boolean parmboolean$3;
				boolean parmboolean$4;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmStringArrArr$2 = (String[][])in.readObject();
					parmboolean$3 = in.readBoolean();
					parmboolean$4 = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String[][] ret$20 = server.domainConnect(parmString$1, parmStringArrArr$2, parmboolean$3, parmboolean$4);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$20);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 21
			case 21: {
				// encryptUserInfo mirrors opnum 16: one String[][] in and one String[][] out, both
				// moved as single objects.
				String[][] parmStringArrArr$1;
				try {
					ObjectInput in = call.getInputStream();
					parmStringArrArr$1 = (String[][])in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String[][] ret$21 = server.encryptUserInfo(parmStringArrArr$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$21);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 22
			case 22: {
				// fileInfoExists takes a FileInfo and returns a boolean written with writeBoolean.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				boolean ret$22 = server.fileInfoExists(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$22);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 23
			case 23: {
				// Reads a String, then a long with readLong and an int with readInt. These are
				// fixed-width primitives, so the caller must have written them with the matching
				// primitive writes.
				String parmString$1;
				long parmlong$2;
				int parmint$3;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmlong$2 = in.readLong();
					parmint$3 = in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				// This operation and the next are invoked through RemoteResourceServerAdapter
				// rather than SelectorServer. The exported object must be of that type as well, or
				// the cast throws ClassCastException after the arguments have already been
				// consumed.
				byte[] ret$23 = ((RemoteResourceServerAdapter)server).fileRead(parmString$1, parmlong$2, parmint$3);
				try {
					ObjectOutput out = call.getResultStream(true);
					// A byte array result is written as one object, even though its elements are
					// primitives. A null array is sent as null.
					out.writeObject(ret$23);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 24
			case 24: {
				// Reads a String, a byte[] and a boolean for fileWrite. The byte array is
				// deserialized in full before the server method is called.
				String parmString$1;
				byte[] parmbyteArr$2;
				boolean parmboolean$3;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmbyteArr$2 = (byte[])in.readObject();
					parmboolean$3 = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				((RemoteResourceServerAdapter)server).fileWrite(parmString$1, parmbyteArr$2, parmboolean$3);
				try {
					// fileWrite is void, so only the normal-return header is produced.
					call.getResultStream(true);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 25
			case 25: {
				// getApplicationTypes takes one String and returns an ArrayList. The element types
				// inside the list are whatever the server put there.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				ArrayList ret$25 = server.getApplicationTypes(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$25);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 26
			case 26: {
				// One String is read and one String is returned for getApplicationURL.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String ret$26 = server.getApplicationURL(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$26);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 27
			case 27: {
				// Three Strings are read in order and passed positionally to
				// getCatalogMemberContent.
				String parmString$1;
				String parmString$2;
				String parmString$3;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmString$2 = (String)in.readObject();
					parmString$3 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$27 = server.getCatalogMemberContent(parmString$1, parmString$2, parmString$3);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$27);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 28
			case 28: {
				// Same three-String read as opnum 27, with the result a plain String label instead
				// of a CodedMessageReturnValue.
				String parmString$1;
				String parmString$2;
				String parmString$3;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmString$2 = (String)in.readObject();
					parmString$3 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String ret$28 = server.getCatalogMemberLabel(parmString$1, parmString$2, parmString$3);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$28);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 29
			case 29: {
				// No arguments: there is nothing to read, so the input stream is released at once
				// outside any try block. A failure during this release leaves dispatch unwrapped
				// instead of becoming UnmarshalException.
				call.releaseInputStream();
				String[][] ret$29 = server.getCatalogMembers();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$29);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 30
			case 30: {
				// Another argument-free query. The Hashtable from getCategoryList is serialized
				// together with all its entries.
				call.releaseInputStream();
				Hashtable ret$30 = server.getCategoryList();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$30);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 31
			case 31: {
				// getChildren takes two Strings and returns a FileInfo array, which is written
				// back as one object.
				String parmString$1;
				String parmString$2;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmString$2 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				FileInfo[] ret$31 = server.getChildren(parmString$1, parmString$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$31);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 32
			case 32: {
				// Reads two Strings and then a String array. The array may be empty or null, and
				// it is passed on to getChildrenOfType without checks.
				String parmString$1;
				String parmString$2;
				String[] parmStringArr$3;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmString$2 = (String)in.readObject();
					parmStringArr$3 = (String[])in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				FileInfo[] ret$32 = server.getChildrenOfType(parmString$1, parmString$2, parmStringArr$3);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$32);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 33
			case 33: {
				// No arguments. The result is declared as Map, so whatever concrete Map
				// getDomainList returns must be serializable for the write to succeed.
				call.releaseInputStream();
				Map ret$33 = server.getDomainList();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$33);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 34
			case 34: {
				// A FileInfo array is the only argument. getDomainListFromSDFXMLs answers with a
				// one-dimensional String array.
				FileInfo[] parmFileInfoArr$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfoArr$1 = (FileInfo[])in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String[] ret$34 = server.getDomainListFromSDFXMLs(parmFileInfoArr$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$34);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 35
			case 35: {
				// Argument-free getter: the stream is released immediately and the String result
				// is written.
				call.releaseInputStream();
				String ret$35 = server.getEditedFile();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$35);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 36
			case 36: {
				// One String in and one String out for getEmailAddress. A null result is sent as
				// null.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String ret$36 = server.getEmailAddress(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$36);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 37
			case 37: {
				// getExtensionsFromFileType takes one String and returns a String[][], the same
				// shape as several other table-like results here.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String[][] ret$37 = server.getExtensionsFromFileType(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$37);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 38
			case 38: {
				// The three-argument getFileAsType reads a FileInfo and two Strings. It is the
				// only overload at 38 through 43 with no boolean.
				FileInfo parmFileInfo$1;
				String parmString$2;
				String parmString$3;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmString$2 = (String)in.readObject();
					parmString$3 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$38 = server.getFileAsType(parmFileInfo$1, parmString$2, parmString$3);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$38);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 39
			case 39: {
				// Like opnum 38 with one more String, so four object reads and no primitive read.
				FileInfo parmFileInfo$1;
				String parmString$2;
				String parmString$3;
				String parmString$4;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmString$2 = (String)in.readObject();
					parmString$3 = (String)in.readObject();
					parmString$4 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$39 = server.getFileAsType(parmFileInfo$1, parmString$2, parmString$3, parmString$4);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$39);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 40
			case 40: {
				// A FileInfo, two Strings and then a boolean, read with readBoolean as the fourth
				// value. This order separates it from opnum 41, where the boolean comes third.
				FileInfo parmFileInfo$1;
				String parmString$2;
				String parmString$3;
				boolean parmboolean$4;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmString$2 = (String)in.readObject();
					parmString$3 = (String)in.readObject();
					parmboolean$4 = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$40 = server.getFileAsType(parmFileInfo$1, parmString$2, parmString$3, parmboolean$4);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$40);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 41
			case 41: {
				// Here the boolean comes third, between the two Strings. Reading it in the wrong
				// place would desynchronize every following read.
				FileInfo parmFileInfo$1;
				String parmString$2;
				boolean parmboolean$3;
				String parmString$4;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmString$2 = (String)in.readObject();
					parmboolean$3 = in.readBoolean();
					parmString$4 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$41 = server.getFileAsType(parmFileInfo$1, parmString$2, parmboolean$3, parmString$4);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$41);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 42
			case 42: {
				// FileInfo, String, boolean, String, String: the widest of the string-ending
				// getFileAsType variants.
				FileInfo parmFileInfo$1;
				String parmString$2;
				boolean parmboolean$3;
				String parmString$4;
				String parmString$5;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmString$2 = (String)in.readObject();
					parmboolean$3 = in.readBoolean();
					parmString$4 = (String)in.readObject();
					parmString$5 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$42 = server.getFileAsType(parmFileInfo$1, parmString$2, parmboolean$3, parmString$4, parmString$5);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$42);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 43
			case 43: {
				// FileInfo, String, boolean, String, boolean. Two primitive reads are interleaved
				// with object reads in exactly this order.
				FileInfo parmFileInfo$1;
				String parmString$2;
				boolean parmboolean$3;
				String parmString$4;
				boolean parmboolean$5;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmString$2 = (String)in.readObject();
					parmboolean$3 = in.readBoolean();
					parmString$4 = (String)in.readObject();
					parmboolean$5 = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$43 = server.getFileAsType(parmFileInfo$1, parmString$2, parmboolean$3, parmString$4, parmboolean$5);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$43);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 44
			case 44: {
				// getFileInfo takes two Strings and returns a single FileInfo object, or null if
				// the server returns null.
				String parmString$1;
				String parmString$2;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmString$2 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				FileInfo ret$44 = server.getFileInfo(parmString$1, parmString$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$44);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 45
			case 45: {
				// Reads a FileInfoSet first and a FileInfo second, matching the parameter order of
				// getFileInfosForContainer.
				FileInfoSet parmFileInfoSet$1;
				FileInfo parmFileInfo$2;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfoSet$1 = (FileInfoSet)in.readObject();
					parmFileInfo$2 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$45 = server.getFileInfosForContainer(parmFileInfoSet$1, parmFileInfo$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$45);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 46
			case 46: {
				// No arguments. getFileList returns a Hashtable that is serialized in full.
				call.releaseInputStream();
				Hashtable ret$46 = server.getFileList();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$46);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 47
			case 47: {
				// Argument-free variant that returns the file list across all types as a
				// Hashtable.
				call.releaseInputStream();
				Hashtable ret$47 = server.getFileListFromAllTypes();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$47);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 48
			case 48: {
				// A String array selects the types for getFileListFromTypes. An empty or null
				// array is passed through unchanged.
				String[] parmStringArr$1;
				try {
					ObjectInput in = call.getInputStream();
					parmStringArr$1 = (String[])in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				Hashtable ret$48 = server.getFileListFromTypes(parmStringArr$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$48);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 49
			case 49: {
				// getFilePathFromCache takes one FileInfo and returns a String.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String ret$49 = server.getFilePathFromCache(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$49);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 50
			case 50: {
				// Argument-free. The input stream is released at once and the Hashtable from
				// getFileTypeInfo is written.
				call.releaseInputStream();
				Hashtable ret$50 = server.getFileTypeInfo();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$50);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 51
			case 51: {
				// Same String-array input shape as opnum 48, here for getFileTypeInfoFromTypes.
				String[] parmStringArr$1;
				try {
					ObjectInput in = call.getInputStream();
					parmStringArr$1 = (String[])in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				Hashtable ret$51 = server.getFileTypeInfoFromTypes(parmStringArr$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$51);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 52
			case 52: {
				// No arguments. The String[][] result is written as one object.
				call.releaseInputStream();
				String[][] ret$52 = server.getFileTypes();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$52);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 53
			case 53: {
				// One String in and a String[][] out for getFileTypesFromExtension.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String[][] ret$53 = server.getFileTypesFromExtension(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$53);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 54
			case 54: {
				// Argument-free getter returning the workspace root path as a String.
				call.releaseInputStream();
				String ret$54 = server.getFileWorkspaceRootPath();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$54);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 55
			case 55: {
				// SASLibrarySpec belongs to this same package, which is why it has no import. It
				// is read as the only argument for getLibraryFileInfoList.
				SASLibrarySpec parmSASLibrarySpec$1;
				try {
					ObjectInput in = call.getInputStream();
					parmSASLibrarySpec$1 = (SASLibrarySpec)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				FileInfo[] ret$55 = server.getLibraryFileInfoList(parmSASLibrarySpec$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$55);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 56
			case 56: {
				// Same single SASLibrarySpec argument as opnum 55; the result here is a
				// CodedMessageReturnValue.
				SASLibrarySpec parmSASLibrarySpec$1;
				try {
					ObjectInput in = call.getInputStream();
					parmSASLibrarySpec$1 = (SASLibrarySpec)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$56 = server.getLibraryManifest(parmSASLibrarySpec$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$56);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 57
			case 57: {
				// A third single-SASLibrarySpec operation, this one returning one FileInfo for the
				// library manifest.
				SASLibrarySpec parmSASLibrarySpec$1;
				try {
					ObjectInput in = call.getInputStream();
					parmSASLibrarySpec$1 = (SASLibrarySpec)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				FileInfo ret$57 = server.getLibraryManifestFileInfo(parmSASLibrarySpec$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$57);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 58
			case 58: {
				// No arguments. getMemberActions returns a String[][].
				call.releaseInputStream();
				String[][] ret$58 = server.getMemberActions();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$58);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 59
			case 59: {
				// The two-String getMemberContent overload, numbered 59 so it stays apart from the
				// three-String form at 60.
				String parmString$1;
				String parmString$2;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmString$2 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$59 = server.getMemberContent(parmString$1, parmString$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$59);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 60
			case 60: {
				// The three-String getMemberContent overload. Overload resolution on the three
				// String locals selects it at compile time.
				String parmString$1;
				String parmString$2;
				String parmString$3;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmString$2 = (String)in.readObject();
					parmString$3 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$60 = server.getMemberContent(parmString$1, parmString$2, parmString$3);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$60);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 61
			case 61: {
				// Argument-free call that returns a Hashtable from getMemberTypeActions.
				call.releaseInputStream();
				Hashtable ret$61 = server.getMemberTypeActions();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$61);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 62
			case 62: {
				// Argument-free call that returns a Hashtable from getMemberTypeInfo.
				call.releaseInputStream();
				Hashtable ret$62 = server.getMemberTypeInfo();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$62);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 63
			case 63: {
				// Argument-free getMembers. The String overload at opnum 64 has its own number and
				// hash.
				call.releaseInputStream();
				String[][] ret$63 = server.getMembers();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$63);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 64
			case 64: {
				// getMembers with one String argument; its result has the same String[][] shape as
				// opnum 63.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String[][] ret$64 = server.getMembers(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$64);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 65
			case 65: {
				// getParent takes two Strings positionally and returns a String.
				String parmString$1;
				String parmString$2;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmString$2 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String ret$65 = server.getParent(parmString$1, parmString$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$65);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 66
			case 66: {
				// A FileInfo followed by a String. getPossibleValues returns a List written as one
				// object.
				FileInfo parmFileInfo$1;
				String parmString$2;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmString$2 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				List ret$66 = server.getPossibleValues(parmFileInfo$1, parmString$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$66);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 67
			case 67: {
				// getProperties takes one FileInfo. Its paired setter is opnum 94, which takes a
				// HashMap alongside the FileInfo.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$67 = server.getProperties(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$67);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 68
			case 68: {
				// No arguments. getRemotedInterface returns a String.
				call.releaseInputStream();
				String ret$68 = server.getRemotedInterface();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$68);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 69
			case 69: {
				// A FileInfo followed by three Strings, all read with readObject, for
				// getRenditionFromCache.
				FileInfo parmFileInfo$1;
				String parmString$2;
				String parmString$3;
				String parmString$4;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmString$2 = (String)in.readObject();
					parmString$3 = (String)in.readObject();
					parmString$4 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String ret$69 = server.getRenditionFromCache(parmFileInfo$1, parmString$2, parmString$3, parmString$4);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$69);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 70
			case 70: {
				// One String in and a String[][] out for getRequiredParms.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String[][] ret$70 = server.getRequiredParms(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$70);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 71
			case 71: {
				// getRoot takes one String and returns one String.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String ret$71 = server.getRoot(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$71);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 72
			case 72: {
				// The only catch here is for IOException, because readBoolean never throws
				// ClassNotFoundException. Java rejects a catch for a checked exception that the
				// try body cannot throw.
				boolean parmboolean$1;
				try {
					ObjectInput in = call.getInputStream();
					parmboolean$1 = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				// The SASLibrarySpec array is written as one object, so every element must be
				// serializable.
				SASLibrarySpec[] ret$72 = server.getSASLibrarySpecs(parmboolean$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$72);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 73
			case 73: {
				// getSelectionSet takes one String and returns a Hashtable. It pairs with
				// setSelectionSet at 95 and clearSelectionSet at 11.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				Hashtable ret$73 = server.getSelectionSet(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$73);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 74
			case 74: {
				// Argument-free getter for the session encoding, returned as a String.
				call.releaseInputStream();
				String ret$74 = server.getSessionEncoding();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$74);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 75
			case 75: {
				// One String in. The boolean[] result is written with writeObject rather than
				// writeBoolean, because an array of primitives is still an object.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				boolean[] ret$75 = server.getSupports(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$75);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 76
			case 76: {
				// Reads a String, a FileInfo and another String, in that order, for getTableInfo.
				String parmString$1;
				FileInfo parmFileInfo$2;
				String parmString$3;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmFileInfo$2 = (FileInfo)in.readObject();
					parmString$3 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				// The TableValueProperty result is serialized as one object.
				TableValueProperty ret$76 = server.getTableInfo(parmString$1, parmFileInfo$2, parmString$3);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$76);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 77
			case 77: {
				// getTableViewDataFiles takes one FileInfo and returns a Hashtable.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				Hashtable ret$77 = server.getTableViewDataFiles(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$77);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 78
			case 78: {
				// getTypeDefInfo takes one FileInfo and returns an ArrayList.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				ArrayList ret$78 = server.getTypeDefInfo(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$78);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 79
			case 79: {
				// getUserInfo takes one String and returns a String[][]. It pairs with setUserInfo
				// at 96 and removeUserInfo at 85.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String[][] ret$79 = server.getUserInfo(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$79);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 80
			case 80: {
				// getVersions takes one FileInfo and returns a String array.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String[] ret$80 = server.getVersions(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$80);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 81
			case 81: {
				// A FileInfo followed by a FileComparator. The comparator is itself deserialized
				// from the caller, so its class must be loadable on this side.
				FileInfo parmFileInfo$1;
				FileComparator parmFileComparator$2;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmFileComparator$2 = (FileComparator)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				boolean ret$81 = server.isUpToDate(parmFileInfo$1, parmFileComparator$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$81);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 82
			case 82: {
				// moveEntity mirrors copyEntity at opnum 14: two FileInfo values whose roles
				// depend only on their order.
				FileInfo parmFileInfo$1;
				FileInfo parmFileInfo$2;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmFileInfo$2 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$82 = server.moveEntity(parmFileInfo$1, parmFileInfo$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$82);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 83
			case 83: {
				// A FileInfo and a String are read for parseFileHashForDisplay, which returns a
				// String.
				FileInfo parmFileInfo$1;
				String parmString$2;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmString$2 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String ret$83 = server.parseFileHashForDisplay(parmFileInfo$1, parmString$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$83);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 84
			case 84: {
				// refreshOfCacheFileRequired takes one FileInfo and answers with a primitive
				// boolean.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				boolean ret$84 = server.refreshOfCacheFileRequired(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$84);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 85
			case 85: {
				// removeUserInfo is void and takes one String. Success is signalled only by the
				// empty normal-return header.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				server.removeUserInfo(parmString$1);
				try {
					call.getResultStream(true);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 86
			case 86: {
				// Four Strings are read in order for renameMember. All share one type, so their
				// meaning rests entirely on position.
				String parmString$1;
				String parmString$2;
				String parmString$3;
				String parmString$4;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmString$2 = (String)in.readObject();
					parmString$3 = (String)in.readObject();
					parmString$4 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				boolean ret$86 = server.renameMember(parmString$1, parmString$2, parmString$3, parmString$4);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$86);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 87
			case 87: {
				// A FileInfo and a String, with a boolean answer from renditionExists.
				FileInfo parmFileInfo$1;
				String parmString$2;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmString$2 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				boolean ret$87 = server.renditionExists(parmFileInfo$1, parmString$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$87);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 88
			case 88: {
				// resolveFileInfo takes one FileInfo and returns a FileInfo, each serialized as an
				// object.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				FileInfo ret$88 = server.resolveFileInfo(parmFileInfo$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$88);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 89
			case 89: {
				// The DestinationInfo form of saveServerFile: a String, a DestinationInfo and then
				// a boolean.
				String parmString$1;
				DestinationInfo parmDestinationInfo$2;
				boolean parmboolean$3;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmDestinationInfo$2 = (DestinationInfo)in.readObject();
					parmboolean$3 = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$89 = server.saveServerFile(parmString$1, parmDestinationInfo$2, parmboolean$3);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$89);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 90
			case 90: {
				// The saveServerFile form with a FileInfo and two Strings, followed by the
				// boolean, for five values in all.
				String parmString$1;
				FileInfo parmFileInfo$2;
				String parmString$3;
				String parmString$4;
				boolean parmboolean$5;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmFileInfo$2 = (FileInfo)in.readObject();
					parmString$3 = (String)in.readObject();
					parmString$4 = (String)in.readObject();
					parmboolean$5 = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$90 = server.saveServerFile(parmString$1, parmFileInfo$2, parmString$3, parmString$4, parmboolean$5);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$90);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 91
			case 91: {
				// The four-argument saveServerFile: String, FileInfo, String, boolean. Its
				// declared types select this overload over the one at 90.
				String parmString$1;
				FileInfo parmFileInfo$2;
				String parmString$3;
				boolean parmboolean$4;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmFileInfo$2 = (FileInfo)in.readObject();
					parmString$3 = (String)in.readObject();
					parmboolean$4 = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$91 = server.saveServerFile(parmString$1, parmFileInfo$2, parmString$3, parmboolean$4);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$91);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 92
			case 92: {
				// serverFileExists takes one String and answers with a primitive boolean.
				String parmString$1;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				boolean ret$92 = server.serverFileExists(parmString$1);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$92);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 93
			case 93: {
				// Three Strings, a Hashtable and a trailing boolean. The result is a CodedMessage,
				// not the CodedMessageReturnValue used by most other operations.
				String parmString$1;
				String parmString$2;
				String parmString$3;
				Hashtable parmHashtable$4;
				boolean parmboolean$5;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmString$2 = (String)in.readObject();
					parmString$3 = (String)in.readObject();
					parmHashtable$4 = (Hashtable)in.readObject();
					parmboolean$5 = in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessage ret$93 = server.setMemberContent(parmString$1, parmString$2, parmString$3, parmHashtable$4, parmboolean$5);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$93);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 94
			case 94: {
				// A FileInfo and a HashMap. A Hashtable or other Map sent by the caller would fail
				// the HashMap cast with ClassCastException.
				FileInfo parmFileInfo$1;
				HashMap parmHashMap$2;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
					parmHashMap$2 = (HashMap)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$94 = server.setProperties(parmFileInfo$1, parmHashMap$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$94);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 95
			case 95: {
				// A String and a Hashtable for setSelectionSet, which is void.
				String parmString$1;
				Hashtable parmHashtable$2;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmHashtable$2 = (Hashtable)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				server.setSelectionSet(parmString$1, parmHashtable$2);
				try {
					// Only the normal-return header is written, since setSelectionSet returns
					// nothing.
					call.getResultStream(true);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 96
			case 96: {
				// A String and a String[][] for setUserInfo, which is void.
				String parmString$1;
				String[][] parmStringArrArr$2;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmStringArrArr$2 = (String[][])in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				server.setUserInfo(parmString$1, parmStringArrArr$2);
				try {
					call.getResultStream(true);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 97
			case 97: {
				// No arguments. The stream is released and startSAS runs, and its boolean is sent
				// with writeBoolean.
				call.releaseInputStream();
				boolean ret$97 = server.startSAS();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$97);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 98
			case 98: {
				// Argument-free counterpart of opnum 97 for stopSAS, which also answers with a
				// primitive boolean.
				call.releaseInputStream();
				boolean ret$98 = server.stopSAS();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$98);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 99
			case 99: {
				// Reads a String, a FileInfo and a String for updateCatalog, which returns a
				// String.
				String parmString$1;
				FileInfo parmFileInfo$2;
				String parmString$3;
				try {
					ObjectInput in = call.getInputStream();
					parmString$1 = (String)in.readObject();
					parmFileInfo$2 = (FileInfo)in.readObject();
					parmString$3 = (String)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				String ret$99 = server.updateCatalog(parmString$1, parmFileInfo$2, parmString$3);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$99);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 100
			case 100: {
				// updateFileInCache takes one FileInfo and returns nothing, so only the empty
				// normal-return header follows.
				FileInfo parmFileInfo$1;
				try {
					ObjectInput in = call.getInputStream();
					parmFileInfo$1 = (FileInfo)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				server.updateFileInCache(parmFileInfo$1);
				try {
					call.getResultStream(true);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 101
			case 101: {
				// The second argument is declared as LinkedHashMap, so a plain HashMap from the
				// caller fails the cast with ClassCastException. That exception escapes both
				// catches after finally has released the stream.
				SASLibrarySpec parmSASLibrarySpec$1;
				LinkedHashMap parmLinkedHashMap$2;
				try {
					ObjectInput in = call.getInputStream();
					parmSASLibrarySpec$1 = (SASLibrarySpec)in.readObject();
					parmLinkedHashMap$2 = (LinkedHashMap)in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} finally {
					call.releaseInputStream();
				}
				CodedMessageReturnValue ret$101 = server.updateLibraryManifest(parmSASLibrarySpec$1, parmLinkedHashMap$2);
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeObject(ret$101);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
			// 102
			case 102: {
				// Last operation in the table. It takes no arguments and sends back a primitive
				// boolean from userCanEditSASLibraries.
				call.releaseInputStream();
				boolean ret$102 = server.userCanEditSASLibraries();
				try {
					ObjectOutput out = call.getResultStream(true);
					out.writeBoolean(ret$102);
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
				return;
			}
		}
		// Every case returns, so this line runs only for a non-negative opnum outside 0 through
		// 102 that passed the interface-hash check. For example, opnum 103 with a matching
		// interface hash ends here.
		throw new UnmarshalException("invalid method number");
	}

	/**
	 * Returns a copy of the table, so callers cannot replace entries in the shared static array.
	 * Array clone is shallow, so the Operation objects inside are the same instances as in the
	 * original.
	 */
	public Operation[] getOperations() {
		return (Operation[])operations.clone();
	}
}
