/*
 * Forwards every IgdbData call to a remote object through the CORBA Dynamic Invocation Interface;
 * no method does any local work. Each method builds a Request named after a remote operation and
 * declares a return TypeCode when a result is expected. It then appends in-arguments in parameter
 * order, calls invoke, rethrows any exception left in the request's Environment, and finally
 * unpacks the result Any with a primitive extractor or a SASIOMDefs helper. Attribute accessors
 * use the _get_ and _set_ operation names, and all other methods use their own method name. The
 * class keeps no per-call state apart from the delegate inherited from ObjectImpl and the static
 * id list behind _ids.
 */
package com.ralnoro.ibiomatics.selector.datatransforms.gdbdata;

/**
 * Takes from ObjectImpl the delegate that binds this stub to one remote object reference.
 * _request, _orb and _ids-based checks all go through that delegate, and ObjectImpl raises
 * BAD_OPERATION from them until a delegate has been set, so an instance cannot make calls straight
 * after construction.
 */
public class _portable_stub_IgdbData extends org.omg.CORBA.portable.ObjectImpl implements IgdbData  {


   /**
    * Returns the repository ids held in the static __ids array. ObjectImpl uses this list when it
    * answers _is_a locally, so the list must contain the IgdbData id or narrowing checks against
    * this stub fail.
    */
   public String[] _ids() { return __ids; }
   /**
    * Reads the ibxUtilsID attribute through the _get_ibxUtilsID operation and returns it as an
    * untyped object reference. A caller has to narrow the reference with the matching helper
    * before it can call typed methods on it.
    */
   public org.omg.CORBA.Object ibxUtilsID() {

            // _request builds a fresh Request on this object's delegate. A new one is needed for
            // each call because a Request carries its own argument list and result and is invoked
            // only once.
            org.omg.CORBA.Request _request =
                    _request( "_get_ibxUtilsID" );
            // The return TypeCode must be declared before invoke so the ORB can decode the reply.
            // tk_objref pairs with extract_Object below; a mismatch would make extraction raise
            // BAD_OPERATION.
            _request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_objref));
            // invoke blocks until the reply arrives or the ORB records a failure. Failures are not
            // thrown from here but are stored in the request's Environment.
            _request.invoke();
            // Without this check a failed call would go on to read a return value that was never
            // filled in.
            Exception _exception = _request.env().exception();
            if (_exception != null)
                throw (org.omg.CORBA.SystemException) _exception;
            // return_value is the Any into which the reply was decoded, using the TypeCode
            // declared above.
            org.omg.CORBA.Any $ibxUtilsID = _request.return_value();
            return $ibxUtilsID.extract_Object();
    }

   /**
    * Writes the ibxUtilsID attribute through _set_ibxUtilsID. No return type is declared, so the
    * request returns void and success shows only as an empty Environment.
    */
   public void ibxUtilsID(org.omg.CORBA.Object ibxUtilsID) {
	
		org.omg.CORBA.Request _request = _request("_set_ibxUtilsID");
		// add_in_arg appends a new in-parameter Any. Arguments go out in the order they are added,
		// and that order is how the server matches them to its parameters.
		org.omg.CORBA.Any $ibxUtilsID = _request.add_in_arg();
		// insert_Object stores the reference and also sets the Any's TypeCode to an object
		// reference, so this argument needs no separate type declaration.
		$ibxUtilsID.insert_Object( ibxUtilsID );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Fetches the validStatList attribute as an octet sequence. OctetSeqHelper.extract turns the
    * reply into a Java byte array whose length is the number of octets the server sent.
    */
   public byte[] validStatList( ) {
	
			org.omg.CORBA.Request _request =
					_request( "_get_validStatList" );
			// A sequence has no primitive TypeCode, so the helper's type() is used here instead of
			// _orb().get_primitive_tc.
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $validStatList = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract( $validStatList );
	
   }
   /**
    * Sends a byte array as the new validStatList. OctetSeqHelper.insert sets the value and the
    * sequence TypeCode together, so a 3-byte array goes out as a length of 3 followed by those
    * three octets.
    */
   public void validStatList(byte[] validStatList) {
	
		org.omg.CORBA.Request _request = _request("_set_validStatList");
		org.omg.CORBA.Any $validStatList = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert( $validStatList, validStatList );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Makes the same octet-sequence read as validStatList but names the gdbBuiltCVList attribute.
    * The two methods differ only in the operation string, so a misspelt name still compiles and
    * fails only at run time.
    */
   public byte[] gdbBuiltCVList( ) {
	
			org.omg.CORBA.Request _request =
					_request( "_get_gdbBuiltCVList" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $gdbBuiltCVList = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract( $gdbBuiltCVList );
	
   }
   /**
    * Replaces the gdbBuiltCVList attribute with the given bytes through _set_gdbBuiltCVList. The
    * array is marshalled in full on every call, with no partial update.
    */
   public void gdbBuiltCVList(byte[] gdbBuiltCVList) {
	
		org.omg.CORBA.Request _request = _request("_set_gdbBuiltCVList");
		org.omg.CORBA.Any $gdbBuiltCVList = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert( $gdbBuiltCVList, gdbBuiltCVList );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Reads a double attribute. tk_double as the return type pairs with extract_double, which
    * raises BAD_OPERATION if the Any holds any other type.
    */
   public double gdbFreqRows() {
            org.omg.CORBA.Request _request =
                    _request( "_get_gdbFreqRows" );
            _request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_double));
            _request.invoke();
            Exception _exception = _request.env().exception();
            if (_exception != null)
                throw (org.omg.CORBA.SystemException) _exception;
            org.omg.CORBA.Any $gdbFreqRows = _request.return_value();
            return $gdbFreqRows.extract_double();
    }

   /**
    * insert_double carries a 64-bit IEEE value, so a count such as 1500 travels as 1500.0.
    * Fractional values pass through unchanged and are not rounded on this side.
    */
   public void gdbFreqRows(double gdbFreqRows) {
	
		org.omg.CORBA.Request _request = _request("_set_gdbFreqRows");
		org.omg.CORBA.Any $gdbFreqRows = _request.add_in_arg();
		$gdbFreqRows.insert_double( gdbFreqRows );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Reads gdbFreqCols with the same double decoding as gdbFreqRows; only the _get_ operation name
    * differs.
    */
   public double gdbFreqCols() {
            org.omg.CORBA.Request _request =
                    _request( "_get_gdbFreqCols" );
            _request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_double));
            _request.invoke();
            Exception _exception = _request.env().exception();
            if (_exception != null)
                throw (org.omg.CORBA.SystemException) _exception;
            org.omg.CORBA.Any $gdbFreqCols = _request.return_value();
            return $gdbFreqCols.extract_double();
    }

   /**
    * Writes gdbFreqCols as a double through _set_gdbFreqCols. The client does not check the value,
    * so range checks can only happen on the server.
    */
   public void gdbFreqCols(double gdbFreqCols) {
	
		org.omg.CORBA.Request _request = _request("_set_gdbFreqCols");
		org.omg.CORBA.Any $gdbFreqCols = _request.add_in_arg();
		$gdbFreqCols.insert_double( gdbFreqCols );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Reads gdbFreqTime as a double attribute. As with the other numeric attributes, the caller
    * receives the raw double and must do any rounding itself.
    */
   public double gdbFreqTime() {
            org.omg.CORBA.Request _request =
                    _request( "_get_gdbFreqTime" );
            _request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_double));
            _request.invoke();
            Exception _exception = _request.env().exception();
            if (_exception != null)
                throw (org.omg.CORBA.SystemException) _exception;
            org.omg.CORBA.Any $gdbFreqTime = _request.return_value();
            return $gdbFreqTime.extract_double();
    }

   /**
    * Sends gdbFreqTime as one double in-argument. A failure on the server surfaces here as a
    * system exception rethrown after invoke.
    */
   public void gdbFreqTime(double gdbFreqTime) {
	
		org.omg.CORBA.Request _request = _request("_set_gdbFreqTime");
		org.omg.CORBA.Any $gdbFreqTime = _request.add_in_arg();
		$gdbFreqTime.insert_double( gdbFreqTime );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Reads a string attribute. tk_string declares an unbounded string, and extract_string returns
    * it as a Java String.
    */
   public String gdbUse34Code() {
            org.omg.CORBA.Request _request =
                    _request( "_get_gdbUse34Code" );
            _request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
            _request.invoke();
            Exception _exception = _request.env().exception();
            if (_exception != null)
                throw (org.omg.CORBA.SystemException) _exception;
            org.omg.CORBA.Any $gdbUse34Code = _request.return_value();
            return $gdbUse34Code.extract_string();
    }

   /**
    * Writes the gdbUse34Code attribute through _set_gdbUse34Code, passing the Java string as one
    * unbounded CORBA string.
    */
   public void gdbUse34Code(String gdbUse34Code) {
	
		org.omg.CORBA.Request _request = _request("_set_gdbUse34Code");
		org.omg.CORBA.Any $gdbUse34Code = _request.add_in_arg();
		$gdbUse34Code.insert_string( gdbUse34Code );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * A plain operation rather than an attribute setter, so its name has no _set_ prefix even
    * though it takes one value. The flag is sent verbatim, and the values it accepts are decided
    * by the server.
    */
   public void setAudit(String flag) {
	
		org.omg.CORBA.Request _request = _request( "setAudit" );
		org.omg.CORBA.Any $flag = _request.add_in_arg();
		$flag.insert_string( flag );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Calls the separate setUse34Code operation. The gdbUse34Code attribute setter sends
    * _set_gdbUse34Code instead, and nothing on the client side links the two calls.
    */
   public void setUse34Code(String flag) {
	
		org.omg.CORBA.Request _request = _request( "setUse34Code" );
		org.omg.CORBA.Any $flag = _request.add_in_arg();
		$flag.insert_string( flag );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Returns the number produced by the getUtilsID operation. The ibxUtilsID attribute, by
    * contrast, is an object reference.
    */
   public double getUtilsID() {
	
			org.omg.CORBA.Request _request =
					_request( "getUtilsID" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_double));
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getUtilsID = _request.return_value();
			return $getUtilsID.extract_double();
	
   }
   /**
    * The return type is declared before the argument is added. The ORB only needs both in place
    * before invoke, so either order works.
    */
   public String getOption(String optionName) {
	
			org.omg.CORBA.Request _request =
					_request( "getOption" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $optionName = _request.add_in_arg();
			$optionName.insert_string( optionName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getOption = _request.return_value();
			return $getOption.extract_string();
	
   }
   /**
    * Sends optionName and then optionValue as two string in-arguments, and returns the string the
    * server replies with. Swapping the two add_in_arg blocks would send the value in the name's
    * position.
    */
   public String setOption(String optionName,String optionValue) {
	
			org.omg.CORBA.Request _request =
					_request( "setOption" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $optionName = _request.add_in_arg();
			$optionName.insert_string( optionName );
			org.omg.CORBA.Any $optionValue = _request.add_in_arg();
			$optionValue.insert_string( optionValue );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $setOption = _request.return_value();
			return $setOption.extract_string();
	
   }
   /**
    * Returns the option table as a two-dimensional string array decoded by
    * VariableArray2dOfStringHelper. The number of rows and the length of each row are whatever the
    * server sent.
    */
   public String[][] getOptions() {
	
			org.omg.CORBA.Request _request =
					_request( "getOptions" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getOptions = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getOptions );
	
   }
   /**
    * Sends a whole String[][] in one argument. VariableArray2dOfStringHelper.insert sets the
    * matching TypeCode, so no separate return type or argument type is declared.
    */
   public void setOptions(String[][] optionList) {
	
		org.omg.CORBA.Request _request = _request("setOptions");
		org.omg.CORBA.Any $optionList = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert( $optionList, optionList );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Takes no arguments and returns nothing, so the Request carries only the operation name. The
    * exception check is the only way a failure reaches the caller.
    */
   public void resetOptions() {
	
		org.omg.CORBA.Request _request = _request( "resetOptions" );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Passes a single option name to resetOption. Unlike resetOptions, this call narrows the
    * operation to the named option through that argument.
    */
   public void resetOption(String optionName) {
	
		org.omg.CORBA.Request _request = _request( "resetOption" );
		org.omg.CORBA.Any $optionName = _request.add_in_arg();
		$optionName.insert_string( optionName );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Runs the remote buildIVs operation with no arguments and no result. The client gets back only
    * success or a system exception.
    */
   public void buildIVs() {
	
		org.omg.CORBA.Request _request = _request( "buildIVs" );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends auditSwitch as a single string to setAuditMacro. It is a distinct remote operation from
    * setAudit, although both take one string.
    */
   public void setAuditMacro(String auditSwitch) {
	
		org.omg.CORBA.Request _request = _request( "setAuditMacro" );
		org.omg.CORBA.Any $auditSwitch = _request.add_in_arg();
		$auditSwitch.insert_string( auditSwitch );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Returns a double from getInactiveTime. The client does no unit conversion, so the caller sees
    * exactly the number the server computed.
    */
   public double getInactiveTime() {
	
			org.omg.CORBA.Request _request =
					_request( "getInactiveTime" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_double));
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getInactiveTime = _request.return_value();
			return $getInactiveTime.extract_double();
	
   }
   /**
    * Returns a String[][] from getValidStats. The byte form of the same name, getValidStatList
    * below, goes through a different operation and helper.
    */
   public String[][] getValidStats() {
	
			org.omg.CORBA.Request _request =
					_request( "getValidStats" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getValidStats = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getValidStats );
	
   }
   /**
    * Calls the getValidStatList operation. It is separate from the _get_validStatList attribute
    * read above, though both decode an octet sequence into a byte array.
    */
   public byte[] getValidStatList() {
	
			org.omg.CORBA.Request _request =
					_request( "getValidStatList" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getValidStatList = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract( $getValidStatList );
	
   }
   /**
    * Asks the server for the next workDS name as a string. Repeated calls may return different
    * values, because any counter is kept remotely and not in this stub.
    */
   public String getNextWorkDS() {
	
			org.omg.CORBA.Request _request =
					_request( "getNextWorkDS" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getNextWorkDS = _request.return_value();
			return $getNextWorkDS.extract_string();
	
   }
   /**
    * Takes no input and returns a two-dimensional string table through
    * VariableArray2dOfStringHelper.
    */
   public String[][] getLibraryList() {
	
			org.omg.CORBA.Request _request =
					_request( "getLibraryList" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getLibraryList = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getLibraryList );
	
   }
   /**
    * Sends libRef and returns a string table. The return type is declared before the argument is
    * added, which the ORB accepts because both are in place before invoke.
    */
   public String[][] getDSList(String libRef) {
	
			org.omg.CORBA.Request _request =
					_request( "getDSList" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $libRef = _request.add_in_arg();
			$libRef.insert_string( libRef );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getDSList = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getDSList );
	
   }
   /**
    * Sends four strings in the fixed order deID, filePath, metaFile, updateMetadata, and returns
    * the server's string reply. All four are strings, so the type system cannot catch a
    * reordering.
    */
   public String setUpDETable(String deID,String filePath,String metaFile,String updateMetadata) {
	
			org.omg.CORBA.Request _request =
					_request( "setUpDETable" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $deID = _request.add_in_arg();
			$deID.insert_string( deID );
			org.omg.CORBA.Any $filePath = _request.add_in_arg();
			$filePath.insert_string( filePath );
			org.omg.CORBA.Any $metaFile = _request.add_in_arg();
			$metaFile.insert_string( metaFile );
			org.omg.CORBA.Any $updateMetadata = _request.add_in_arg();
			$updateMetadata.insert_string( updateMetadata );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $setUpDETable = _request.return_value();
			return $setUpDETable.extract_string();
	
   }
   /**
    * Sends one workDS string and returns the string reply of getMetadataDS.
    */
   public String getMetadataDS(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getMetadataDS" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getMetadataDS = _request.return_value();
			return $getMetadataDS.extract_string();
	
   }
   /**
    * Sends workDS to setUpWorkDS and returns a string. Many later methods take workDS as their
    * first argument, and the server resolves each call against it.
    */
   public String setUpWorkDS(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "setUpWorkDS" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $setUpWorkDS = _request.return_value();
			return $setUpWorkDS.extract_string();
	
   }
   /**
    * Returns a string table for the given workDS. The client neither reshapes nor checks the
    * table.
    */
   public String[][] getSelectorData(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getSelectorData" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getSelectorData = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getSelectorData );
	
   }
   /**
    * Returns the row count as a double. For example, a table with 1000 rows comes back as 1000.0,
    * and a caller that needs an int must convert it explicitly.
    */
   public double getRowCount(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getRowCount" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_double));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getRowCount = _request.return_value();
			return $getRowCount.extract_double();
	
   }
   /**
    * Sends workDS, cvName and cvLabel in that order and returns a double status from
    * setColumnLabel. The meaning of that number is decided by the server.
    */
   public double setColumnLabel(String workDS,String cvName,String cvLabel) {
	
			org.omg.CORBA.Request _request =
					_request( "setColumnLabel" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_double));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $cvName = _request.add_in_arg();
			$cvName.insert_string( cvName );
			org.omg.CORBA.Any $cvLabel = _request.add_in_arg();
			$cvLabel.insert_string( cvLabel );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $setColumnLabel = _request.return_value();
			return $setColumnLabel.extract_double();
	
   }
   /**
    * Sends workDS and varName and returns the column label as a string. This is the read
    * counterpart of setColumnLabel, but it uses its own parameter name for the column.
    */
   public String getColumnLabel(String workDS,String varName) {
	
			org.omg.CORBA.Request _request =
					_request( "getColumnLabel" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $varName = _request.add_in_arg();
			$varName.insert_string( varName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getColumnLabel = _request.return_value();
			return $getColumnLabel.extract_string();
	
   }
   /**
    * Sends workDS to getCVDS and returns the single string result.
    */
   public String getCVDS(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getCVDS" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getCVDS = _request.return_value();
			return $getCVDS.extract_string();
	
   }
   /**
    * Calls refreshColumns for one workDS and returns a string reply. The refresh itself happens
    * only on the server.
    */
   public String refreshColumns(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "refreshColumns" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $refreshColumns = _request.return_value();
			return $refreshColumns.extract_string();
	
   }
   /**
    * Returns the selected columns as an octet sequence, not a string array. Callers therefore
    * receive raw bytes whose layout is defined by the server.
    */
   public byte[] getSelectedColumns(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getSelectedColumns" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getSelectedColumns = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract( $getSelectedColumns );
	
   }
   /**
    * Returns a string rather than a boolean. Any yes/no meaning has to be parsed by the caller
    * from whatever text the server sends.
    */
   public String hasZeroObs(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "hasZeroObs" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $hasZeroObs = _request.return_value();
			return $hasZeroObs.extract_string();
	
   }
   /**
    * Sends workDS and cvType and returns a string table. The order is fixed: workDS first, then
    * cvType.
    */
   public String[][] getCVSelectorData(String workDS,String cvType) {
	
			org.omg.CORBA.Request _request =
					_request( "getCVSelectorData" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $cvType = _request.add_in_arg();
			$cvType.insert_string( cvType );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getCVSelectorData = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getCVSelectorData );
	
   }
   /**
    * Sends workDS and returns table information as a two-dimensional string array.
    */
   public String[][] getTableInfo(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getTableInfo" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getTableInfo = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getTableInfo );
	
   }
   /**
    * Sends workDS and varName and returns per-column information as a string table. It uses the
    * same argument order as getColumnLabel.
    */
   public String[][] getColumnInfo(String workDS,String varName) {
	
			org.omg.CORBA.Request _request =
					_request( "getColumnInfo" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $varName = _request.add_in_arg();
			$varName.insert_string( varName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getColumnInfo = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getColumnInfo );
	
   }
   /**
    * Sends four strings (workDS, varName, viewType, useExclude) and returns a single string.
    * getDiscreteValues below takes three of the same arguments and returns the values themselves
    * as a table.
    */
   public String getDiscreteValuesDS(String workDS,String varName,String viewType,String useExclude) {
	
			org.omg.CORBA.Request _request =
					_request( "getDiscreteValuesDS" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $varName = _request.add_in_arg();
			$varName.insert_string( varName );
			org.omg.CORBA.Any $viewType = _request.add_in_arg();
			$viewType.insert_string( viewType );
			org.omg.CORBA.Any $useExclude = _request.add_in_arg();
			$useExclude.insert_string( useExclude );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getDiscreteValuesDS = _request.return_value();
			return $getDiscreteValuesDS.extract_string();
	
   }
   /**
    * Sends workDS, varName and useExclude and returns a string table. useExclude is sent as a
    * string, so any flag text is interpreted only by the server.
    */
   public String[][] getDiscreteValues(String workDS,String varName,String useExclude) {
	
			org.omg.CORBA.Request _request =
					_request( "getDiscreteValues" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $varName = _request.add_in_arg();
			$varName.insert_string( varName );
			org.omg.CORBA.Any $useExclude = _request.add_in_arg();
			$useExclude.insert_string( useExclude );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getDiscreteValues = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getDiscreteValues );
	
   }
   /**
    * Returns a one-dimensional String[] decoded by StringSeqHelper. An empty column comes back as
    * a zero-length array if the server sends an empty sequence.
    */
   public String[] getColumnValues(String workDS,String varName) {
	
			org.omg.CORBA.Request _request =
					_request( "getColumnValues" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $varName = _request.add_in_arg();
			$varName.insert_string( varName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getColumnValues = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $getColumnValues );
	
   }
   /**
    * Mirrors getColumnValues but calls getColumnFreqs. The frequencies arrive as strings, so
    * numeric parsing is left to the caller.
    */
   public String[] getColumnFreqs(String workDS,String varName) {
	
			org.omg.CORBA.Request _request =
					_request( "getColumnFreqs" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $varName = _request.add_in_arg();
			$varName.insert_string( varName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getColumnFreqs = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $getColumnFreqs );
	
   }
   /**
    * Takes no arguments and returns a string name from the server. Uniqueness across calls depends
    * on server state, not on this stub.
    */
   public String getNextCrVarName() {
	
			org.omg.CORBA.Request _request =
					_request( "getNextCrVarName" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getNextCrVarName = _request.return_value();
			return $getNextCrVarName.extract_string();
	
   }
   /**
    * Sends cvType, cvName and cvData as three strings and returns nothing. getCVtype, getCVdata
    * and getCVname below use the same three values as lookup keys.
    */
   public void registerCRvar(String cvType,String cvName,String cvData) {
	
		org.omg.CORBA.Request _request = _request( "registerCRvar" );
		org.omg.CORBA.Any $cvType = _request.add_in_arg();
		$cvType.insert_string( cvType );
		org.omg.CORBA.Any $cvName = _request.add_in_arg();
		$cvName.insert_string( cvName );
		org.omg.CORBA.Any $cvData = _request.add_in_arg();
		$cvData.insert_string( cvData );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Looks up a type string by cvName alone.
    */
   public String getCVtype(String cvName) {
	
			org.omg.CORBA.Request _request =
					_request( "getCVtype" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $cvName = _request.add_in_arg();
			$cvName.insert_string( cvName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getCVtype = _request.return_value();
			return $getCVtype.extract_string();
	
   }
   /**
    * Looks up cvData by the pair (cvType, cvName), sent in that order.
    */
   public String getCVdata(String cvType,String cvName) {
	
			org.omg.CORBA.Request _request =
					_request( "getCVdata" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $cvType = _request.add_in_arg();
			$cvType.insert_string( cvType );
			org.omg.CORBA.Any $cvName = _request.add_in_arg();
			$cvName.insert_string( cvName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getCVdata = _request.return_value();
			return $getCVdata.extract_string();
	
   }
   /**
    * Does the reverse lookup of getCVdata: it sends cvType and cvData and returns the matching
    * name string.
    */
   public String getCVname(String cvType,String cvData) {
	
			org.omg.CORBA.Request _request =
					_request( "getCVname" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $cvType = _request.add_in_arg();
			$cvType.insert_string( cvType );
			org.omg.CORBA.Any $cvData = _request.add_in_arg();
			$cvData.insert_string( cvData );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getCVname = _request.return_value();
			return $getCVname.extract_string();
	
   }
   /**
    * Sends groupID and fromColumn and returns a String[] of column names decoded by
    * StringSeqHelper.
    */
   public String[] getGroupColumnNames(String groupID,String fromColumn) {
	
			org.omg.CORBA.Request _request =
					_request( "getGroupColumnNames" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $groupID = _request.add_in_arg();
			$groupID.insert_string( groupID );
			org.omg.CORBA.Any $fromColumn = _request.add_in_arg();
			$fromColumn.insert_string( fromColumn );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getGroupColumnNames = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $getGroupColumnNames );
	
   }
   /**
    * Sends one cvName and returns a String[] of variable names.
    */
   public String[] getExpressionVars(String cvName) {
	
			org.omg.CORBA.Request _request =
					_request( "getExpressionVars" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $cvName = _request.add_in_arg();
			$cvName.insert_string( cvName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getExpressionVars = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $getExpressionVars );
	
   }
   /**
    * Sends a whole String[] in one argument through StringSeqHelper.insert and returns another
    * String[]. The two arrays need not be the same length.
    */
   public String[] getExpressionListVars(String[] cvList) {
	
			org.omg.CORBA.Request _request =
					_request( "getExpressionListVars" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $cvList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $cvList, cvList );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getExpressionListVars = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $getExpressionListVars );
	
   }
   /**
    * The third argument is a double even though it is a group count. Passing 5 sends 5.0, and a
    * fractional value such as 4.5 is sent as is, leaving the server to interpret it.
    */
   public String[][] getBoundaries(String workDS,String colName,double nGroups,String bType) {
	
			org.omg.CORBA.Request _request =
					_request( "getBoundaries" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $colName = _request.add_in_arg();
			$colName.insert_string( colName );
			org.omg.CORBA.Any $nGroups = _request.add_in_arg();
			// insert_double is used here because the parameter is a Java double; it sits between
			// the two string arguments in the wire order.
			$nGroups.insert_double( nGroups );
			org.omg.CORBA.Any $bType = _request.add_in_arg();
			$bType.insert_string( bType );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getBoundaries = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getBoundaries );
	
   }
   /**
    * Sends groupType and then a String[] list, and returns the string reply of defineGrouping.
    * updateGrouping below adds groupID as a third argument.
    */
   public String defineGrouping(String groupType,String[] valueList) {
	
			org.omg.CORBA.Request _request =
					_request( "defineGrouping" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $groupType = _request.add_in_arg();
			$groupType.insert_string( groupType );
			org.omg.CORBA.Any $valueList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $valueList, valueList );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $defineGrouping = _request.return_value();
			return $defineGrouping.extract_string();
	
   }
   /**
    * Sends only groupType to defineNewGrouping and returns the string reply.
    */
   public String defineNewGrouping(String groupType) {
	
			org.omg.CORBA.Request _request =
					_request( "defineNewGrouping" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $groupType = _request.add_in_arg();
			$groupType.insert_string( groupType );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $defineNewGrouping = _request.return_value();
			return $defineNewGrouping.extract_string();
	
   }
   /**
    * Returns the input data of the group named by groupID as a String[].
    */
   public String[] getGroupInputData(String groupID) {
	
			org.omg.CORBA.Request _request =
					_request( "getGroupInputData" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $groupID = _request.add_in_arg();
			$groupID.insert_string( groupID );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getGroupInputData = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $getGroupInputData );
	
   }
   /**
    * Returns the type string stored for a groupID. The lookup runs only on the server.
    */
   public String getGroupType(String groupID) {
	
			org.omg.CORBA.Request _request =
					_request( "getGroupType" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $groupID = _request.add_in_arg();
			$groupID.insert_string( groupID );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getGroupType = _request.return_value();
			return $getGroupType.extract_string();
	
   }
   /**
    * Returns the expression inputs for a cvName as a two-dimensional string array.
    */
   public String[][] getExpressionInputData(String cvName) {
	
			org.omg.CORBA.Request _request =
					_request( "getExpressionInputData" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $cvName = _request.add_in_arg();
			$cvName.insert_string( cvName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getExpressionInputData = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getExpressionInputData );
	
   }
   /**
    * Returns an untyped object reference. tk_objref is declared as the return type and
    * extract_Object unpacks it, so the caller must narrow the result before use.
    */
   public org.omg.CORBA.Object getExpression(String cvName) {
	
			org.omg.CORBA.Request _request =
					_request( "getExpression" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_objref));
			org.omg.CORBA.Any $cvName = _request.add_in_arg();
			$cvName.insert_string( cvName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getExpression = _request.return_value();
			return $getExpression.extract_Object();
	
   }
   /**
    * Returns the label string for a cvName.
    */
   public String getExpressionLabel(String cvName) {
	
			org.omg.CORBA.Request _request =
					_request( "getExpressionLabel" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $cvName = _request.add_in_arg();
			$cvName.insert_string( cvName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getExpressionLabel = _request.return_value();
			return $getExpressionLabel.extract_string();
	
   }
   /**
    * Sends groupType, valueList and groupID in that order. The list sits between two strings, so
    * its position matters when the server matches arguments.
    */
   public String updateGrouping(String groupType,String[] valueList,String groupID) {
	
			org.omg.CORBA.Request _request =
					_request( "updateGrouping" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $groupType = _request.add_in_arg();
			$groupType.insert_string( groupType );
			org.omg.CORBA.Any $valueList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $valueList, valueList );
			org.omg.CORBA.Any $groupID = _request.add_in_arg();
			$groupID.insert_string( groupID );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $updateGrouping = _request.return_value();
			return $updateGrouping.extract_string();
	
   }
   /**
    * Returns an untyped object reference for a groupID, decoded the same way as getExpression.
    */
   public org.omg.CORBA.Object getVGObject(String groupID) {
	
			org.omg.CORBA.Request _request =
					_request( "getVGObject" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_objref));
			org.omg.CORBA.Any $groupID = _request.add_in_arg();
			$groupID.insert_string( groupID );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getVGObject = _request.return_value();
			return $getVGObject.extract_Object();
	
   }
   /**
    * Sends fmtType first and groupID second and returns the format string from the server.
    */
   public String getFormat(String fmtType,String groupID) {
	
			org.omg.CORBA.Request _request =
					_request( "getFormat" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $fmtType = _request.add_in_arg();
			$fmtType.insert_string( fmtType );
			org.omg.CORBA.Any $groupID = _request.add_in_arg();
			$groupID.insert_string( groupID );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getFormat = _request.return_value();
			return $getFormat.extract_string();
	
   }
   /**
    * Sends workDS to refreshCVs and returns nothing. The caller learns of a failure only through
    * the rethrown system exception.
    */
   public void refreshCVs(String workDS) {
	
		org.omg.CORBA.Request _request = _request( "refreshCVs" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Returns a String[] status list for workDS, decoded by StringSeqHelper.
    */
   public String[] getTableStatus(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getTableStatus" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getTableStatus = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $getTableStatus );
	
   }
   /**
    * Sends cvName, cvType and a String[][] expression list, and returns a string result. The table
    * is marshalled whole by VariableArray2dOfStringHelper.insert.
    */
   public String checkExpression(String cvName,String cvType,String[][] expList) {
	
			org.omg.CORBA.Request _request =
					_request( "checkExpression" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $cvName = _request.add_in_arg();
			$cvName.insert_string( cvName );
			org.omg.CORBA.Any $cvType = _request.add_in_arg();
			$cvType.insert_string( cvType );
			org.omg.CORBA.Any $expList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert( $expList, expList );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $checkExpression = _request.return_value();
			return $checkExpression.extract_string();
	
   }
   /**
    * Puts the expression table first, followed by exLabel, exType and cvName. This order differs
    * from checkExpression, so arguments cannot be copied between the two calls without reordering.
    */
   public String updateExpression(String[][] expList,String exLabel,String exType,String cvName) {
	
			org.omg.CORBA.Request _request =
					_request( "updateExpression" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $expList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert( $expList, expList );
			org.omg.CORBA.Any $exLabel = _request.add_in_arg();
			$exLabel.insert_string( exLabel );
			org.omg.CORBA.Any $exType = _request.add_in_arg();
			$exType.insert_string( exType );
			org.omg.CORBA.Any $cvName = _request.add_in_arg();
			$cvName.insert_string( cvName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $updateExpression = _request.return_value();
			return $updateExpression.extract_string();
	
   }
   /**
    * Sends exType, the expression table and exLabel in that order. defineExpression below is the
    * same call without the label.
    */
   public String defineLabelledExpression(String exType,String[][] expList,String exLabel) {
	
			org.omg.CORBA.Request _request =
					_request( "defineLabelledExpression" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $exType = _request.add_in_arg();
			$exType.insert_string( exType );
			org.omg.CORBA.Any $expList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert( $expList, expList );
			org.omg.CORBA.Any $exLabel = _request.add_in_arg();
			$exLabel.insert_string( exLabel );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $defineLabelledExpression = _request.return_value();
			return $defineLabelledExpression.extract_string();
	
   }
   /**
    * Sends exType and the expression table and returns the string reply of defineExpression.
    */
   public String defineExpression(String exType,String[][] expList) {
	
			org.omg.CORBA.Request _request =
					_request( "defineExpression" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $exType = _request.add_in_arg();
			$exType.insert_string( exType );
			org.omg.CORBA.Any $expList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert( $expList, expList );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $defineExpression = _request.return_value();
			return $defineExpression.extract_string();
	
   }
   /**
    * Sends domainID and domainQuery as two strings and returns a string.
    */
   public String registerDomainQuery(String domainID,String domainQuery) {
	
			org.omg.CORBA.Request _request =
					_request( "registerDomainQuery" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $domainID = _request.add_in_arg();
			$domainID.insert_string( domainID );
			org.omg.CORBA.Any $domainQuery = _request.add_in_arg();
			$domainQuery.insert_string( domainQuery );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $registerDomainQuery = _request.return_value();
			return $registerDomainQuery.extract_string();
	
   }
   /**
    * Returns a string table of built queries for workDS.
    */
   public String[][] getBuiltQueries(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getBuiltQueries" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getBuiltQueries = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getBuiltQueries );
	
   }
   /**
    * Sends workDS, domainID and a String[][] of queries, and returns another String[][]. The
    * result's shape is set by the server, not by the input table.
    */
   public String[][] getUnBuiltDomainQueries(String workDS,String domainID,String[][] domainQueries) {
	
			org.omg.CORBA.Request _request =
					_request( "getUnBuiltDomainQueries" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $domainID = _request.add_in_arg();
			$domainID.insert_string( domainID );
			org.omg.CORBA.Any $domainQueries = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert( $domainQueries, domainQueries );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getUnBuiltDomainQueries = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getUnBuiltDomainQueries );
	
   }
   /**
    * Sends five arguments in this order: workDS, domainID, domainLabel, queryDS, then the query
    * table. The table is last and is marshalled by VariableArray2dOfStringHelper.
    */
   public String[][] updateDomainQueries(String workDS,String domainID,String domainLabel,String queryDS,String[][] domainQueries) {
	
			org.omg.CORBA.Request _request =
					_request( "updateDomainQueries" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $domainID = _request.add_in_arg();
			$domainID.insert_string( domainID );
			org.omg.CORBA.Any $domainLabel = _request.add_in_arg();
			$domainLabel.insert_string( domainLabel );
			org.omg.CORBA.Any $queryDS = _request.add_in_arg();
			$queryDS.insert_string( queryDS );
			org.omg.CORBA.Any $domainQueries = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert( $domainQueries, domainQueries );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $updateDomainQueries = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $updateDomainQueries );
	
   }
   /**
    * Sends workDS and a String[] of expressions and returns a string table. The list goes through
    * StringSeqHelper while the result comes back through VariableArray2dOfStringHelper.
    */
   public String[][] buildQueries(String workDS,String[] exList) {
	
			org.omg.CORBA.Request _request =
					_request( "buildQueries" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $exList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $exList, exList );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $buildQueries = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $buildQueries );
	
   }
   /**
    * Sends workDS and filterActive as strings and returns nothing. The flag is not a boolean on
    * the wire, so its accepted text is set by the server.
    */
   public void setTableFilterActive(String workDS,String filterActive) {
	
		org.omg.CORBA.Request _request = _request( "setTableFilterActive" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $filterActive = _request.add_in_arg();
		$filterActive.insert_string( filterActive );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends workDS, an expression table and excludeRows as a string. This void call pairs with
    * getTableFilter below, which reads a table back.
    */
   public void updateTableFilter(String workDS,String[][] expList,String excludeRows) {
	
		org.omg.CORBA.Request _request = _request( "updateTableFilter" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $expList = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert( $expList, expList );
		org.omg.CORBA.Any $excludeRows = _request.add_in_arg();
		$excludeRows.insert_string( excludeRows );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Returns the current filter for workDS as a string table.
    */
   public String[][] getTableFilter(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getTableFilter" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getTableFilter = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getTableFilter );
	
   }
   /**
    * Sends a String[] and returns a String[], marshalled the same way as getExpressionListVars but
    * through the getQueryVars operation.
    */
   public String[] getQueryVars(String[] cvList) {
	
			org.omg.CORBA.Request _request =
					_request( "getQueryVars" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $cvList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $cvList, cvList );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getQueryVars = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $getQueryVars );
	
   }
   /**
    * Sends workDS to unApplyQuery and returns nothing.
    */
   public void unApplyQuery(String workDS) {
	
		org.omg.CORBA.Request _request = _request( "unApplyQuery" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends workDS, a String[] of columns and cvName, and returns one string rather than a table.
    */
   public String getColumnValuesForQuery(String workDS,String[] cols,String cvName) {
	
			org.omg.CORBA.Request _request =
					_request( "getColumnValuesForQuery" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $cols = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $cols, cols );
			org.omg.CORBA.Any $cvName = _request.add_in_arg();
			$cvName.insert_string( cvName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getColumnValuesForQuery = _request.return_value();
			return $getColumnValuesForQuery.extract_string();
	
   }
   /**
    * Sends workDS, colName and afterCol to addColumnToSelected. addColumnsToSelected below does
    * the same for many columns and returns a table.
    */
   public void addColumnToSelected(String workDS,String colName,String afterCol) {
	
		org.omg.CORBA.Request _request = _request( "addColumnToSelected" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $colName = _request.add_in_arg();
		$colName.insert_string( colName );
		org.omg.CORBA.Any $afterCol = _request.add_in_arg();
		$afterCol.insert_string( afterCol );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Returns a double from createColumn. The arguments use the same workDS, name, afterCol order
    * as addColumnToSelected.
    */
   public double createColumn(String workDS,String cvName,String afterCol) {
	
			org.omg.CORBA.Request _request =
					_request( "createColumn" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_double));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $cvName = _request.add_in_arg();
			$cvName.insert_string( cvName );
			org.omg.CORBA.Any $afterCol = _request.add_in_arg();
			$afterCol.insert_string( afterCol );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $createColumn = _request.return_value();
			return $createColumn.extract_double();
	
   }
   /**
    * Sends six strings in this order: workDS, cvName, cvLabel, fromColumn, groupID, afterCol. All
    * are strings, so a swap compiles but sends values in the wrong positions.
    */
   public String updateGroupColumn(String workDS,String cvName,String cvLabel,String fromColumn,String groupID,String afterCol) {
	
			org.omg.CORBA.Request _request =
					_request( "updateGroupColumn" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $cvName = _request.add_in_arg();
			$cvName.insert_string( cvName );
			org.omg.CORBA.Any $cvLabel = _request.add_in_arg();
			$cvLabel.insert_string( cvLabel );
			org.omg.CORBA.Any $fromColumn = _request.add_in_arg();
			$fromColumn.insert_string( fromColumn );
			org.omg.CORBA.Any $groupID = _request.add_in_arg();
			$groupID.insert_string( groupID );
			org.omg.CORBA.Any $afterCol = _request.add_in_arg();
			$afterCol.insert_string( afterCol );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $updateGroupColumn = _request.return_value();
			return $updateGroupColumn.extract_string();
	
   }
   /**
    * Returns raw bytes for workDS through OctetSeqHelper.
    */
   public byte[] getCRvarList(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getCRvarList" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getCRvarList = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract( $getCRvarList );
	
   }
   /**
    * Sends workDS, cvType, cvName and cvData, the same trio as registerCRvar with workDS added
    * first, and returns nothing.
    */
   public void updateCRvarList(String workDS,String cvType,String cvName,String cvData) {
	
		org.omg.CORBA.Request _request = _request( "updateCRvarList" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $cvType = _request.add_in_arg();
		$cvType.insert_string( cvType );
		org.omg.CORBA.Any $cvName = _request.add_in_arg();
		$cvName.insert_string( cvName );
		org.omg.CORBA.Any $cvData = _request.add_in_arg();
		$cvData.insert_string( cvData );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Takes the same arguments as updateGroupColumn but without cvName: workDS, cvLabel,
    * fromColumn, groupID, afterCol. It returns a string.
    */
   public String createGroupColumn(String workDS,String cvLabel,String fromColumn,String groupID,String afterCol) {
	
			org.omg.CORBA.Request _request =
					_request( "createGroupColumn" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $cvLabel = _request.add_in_arg();
			$cvLabel.insert_string( cvLabel );
			org.omg.CORBA.Any $fromColumn = _request.add_in_arg();
			$fromColumn.insert_string( fromColumn );
			org.omg.CORBA.Any $groupID = _request.add_in_arg();
			$groupID.insert_string( groupID );
			org.omg.CORBA.Any $afterCol = _request.add_in_arg();
			$afterCol.insert_string( afterCol );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $createGroupColumn = _request.return_value();
			return $createGroupColumn.extract_string();
	
   }
   /**
    * Sends workDS, colName and groupID and returns a double status.
    */
   public double setTrafficLighting(String workDS,String colName,String groupID) {
	
			org.omg.CORBA.Request _request =
					_request( "setTrafficLighting" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_double));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $colName = _request.add_in_arg();
			$colName.insert_string( colName );
			org.omg.CORBA.Any $groupID = _request.add_in_arg();
			$groupID.insert_string( groupID );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $setTrafficLighting = _request.return_value();
			return $setTrafficLighting.extract_double();
	
   }
   /**
    * Sends workDS and colName and returns a string.
    */
   public String getTrafficLighting(String workDS,String colName) {
	
			org.omg.CORBA.Request _request =
					_request( "getTrafficLighting" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $colName = _request.add_in_arg();
			$colName.insert_string( colName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getTrafficLighting = _request.return_value();
			return $getTrafficLighting.extract_string();
	
   }
   /**
    * Sends workDS to removeAllTrafficLighting and returns nothing.
    */
   public void removeAllTrafficLighting(String workDS) {
	
		org.omg.CORBA.Request _request = _request( "removeAllTrafficLighting" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends workDS and one colName to removeTrafficLighting.
    */
   public void removeTrafficLighting(String workDS,String colName) {
	
		org.omg.CORBA.Request _request = _request( "removeTrafficLighting" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $colName = _request.add_in_arg();
		$colName.insert_string( colName );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Takes the column list as raw bytes through OctetSeqHelper. removeTrafficLightingArray below
    * takes the same idea as a String[] and calls a different operation.
    */
   public void removeTrafficLightingList(String workDS,byte[] colList) {
	
		org.omg.CORBA.Request _request = _request( "removeTrafficLightingList" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $colList = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert( $colList, colList );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends the columns as a String[] through StringSeqHelper to removeTrafficLightingArray.
    */
   public void removeTrafficLightingArray(String workDS,String[] colList) {
	
		org.omg.CORBA.Request _request = _request( "removeTrafficLightingArray" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $colList = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $colList, colList );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Returns the column list for workDS as a two-dimensional string array.
    */
   public String[][] getColumnList(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getColumnList" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getColumnList = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getColumnList );
	
   }
   /**
    * Returns every column name for workDS as a flat String[].
    */
   public String[] getAllColumns(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getAllColumns" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getAllColumns = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $getAllColumns );
	
   }
   /**
    * Sends the row bounds as doubles. For example, getData(ds, 1, 50) sends 1.0 and 50.0, and the
    * server decides whether the range includes both ends and how it treats startRow greater than
    * endRow.
    */
   public String[][] getData(String workDS,double startRow,double endRow) {
	
			org.omg.CORBA.Request _request =
					_request( "getData" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $startRow = _request.add_in_arg();
			// Each bound has its own Any so the server receives three separate arguments in the
			// order workDS, startRow, endRow.
			$startRow.insert_double( startRow );
			org.omg.CORBA.Any $endRow = _request.add_in_arg();
			$endRow.insert_double( endRow );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getData = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getData );
	
   }
   /**
    * Takes the same three arguments as getData but returns one string instead of the rows.
    */
   public String getDataDS(String workDS,double startRow,double endRow) {
	
			org.omg.CORBA.Request _request =
					_request( "getDataDS" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $startRow = _request.add_in_arg();
			$startRow.insert_double( startRow );
			org.omg.CORBA.Any $endRow = _request.add_in_arg();
			$endRow.insert_double( endRow );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getDataDS = _request.return_value();
			return $getDataDS.extract_string();
	
   }
   /**
    * Sends row numbers as a double[] through DoubleSeqHelper and column names as a String[]. The
    * two lists are independent arrays and are not required to be the same length.
    */
   public String[][] getRowData(String workDS,double[] rowList,String[] colList) {
	
			org.omg.CORBA.Request _request =
					_request( "getRowData" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $rowList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.insert( $rowList, rowList );
			org.omg.CORBA.Any $colList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $colList, colList );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getRowData = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getRowData );
	
   }
   /**
    * Sends workDS, a byte-coded column list and four strings: dsName, dsLabel, replace, renameCVs.
    * It returns a string.
    */
   public String getDataTableListInput(String workDS,byte[] colList,String dsName,String dsLabel,String replace,String renameCVs) {
	
			org.omg.CORBA.Request _request =
					_request( "getDataTableListInput" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $colList = _request.add_in_arg();
			// The column list goes out as an octet sequence here. getDataTableArrayInput below
			// sends columns as a String[] and takes no renameCVs argument.
			com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert( $colList, colList );
			org.omg.CORBA.Any $dsName = _request.add_in_arg();
			$dsName.insert_string( dsName );
			org.omg.CORBA.Any $dsLabel = _request.add_in_arg();
			$dsLabel.insert_string( dsLabel );
			org.omg.CORBA.Any $replace = _request.add_in_arg();
			$replace.insert_string( replace );
			org.omg.CORBA.Any $renameCVs = _request.add_in_arg();
			$renameCVs.insert_string( renameCVs );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getDataTableListInput = _request.return_value();
			return $getDataTableListInput.extract_string();
	
   }
   /**
    * Sends workDS, a String[] of columns, dsName, dsLabel and replace, and returns a string.
    */
   public String getDataTableArrayInput(String workDS,String[] colList,String dsName,String dsLabel,String replace) {
	
			org.omg.CORBA.Request _request =
					_request( "getDataTableArrayInput" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $colList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $colList, colList );
			org.omg.CORBA.Any $dsName = _request.add_in_arg();
			$dsName.insert_string( dsName );
			org.omg.CORBA.Any $dsLabel = _request.add_in_arg();
			$dsLabel.insert_string( dsLabel );
			org.omg.CORBA.Any $replace = _request.add_in_arg();
			$replace.insert_string( replace );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getDataTableArrayInput = _request.return_value();
			return $getDataTableArrayInput.extract_string();
	
   }
   /**
    * Carries both a byte-coded keyList and a String[] colList, followed by dsName, dsLabel and
    * replace.
    */
   public String getDataTableKeyInput(String workDS,byte[] keyList,String[] colList,String dsName,String dsLabel,String replace) {
	
			org.omg.CORBA.Request _request =
					_request( "getDataTableKeyInput" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $keyList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert( $keyList, keyList );
			org.omg.CORBA.Any $colList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $colList, colList );
			org.omg.CORBA.Any $dsName = _request.add_in_arg();
			$dsName.insert_string( dsName );
			org.omg.CORBA.Any $dsLabel = _request.add_in_arg();
			$dsLabel.insert_string( dsLabel );
			org.omg.CORBA.Any $replace = _request.add_in_arg();
			$replace.insert_string( replace );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getDataTableKeyInput = _request.return_value();
			return $getDataTableKeyInput.extract_string();
	
   }
   /**
    * Sends workDS and dsLabel to exportDataTable and returns the string reply.
    */
   public String exportDataTable(String workDS,String dsLabel) {
	
			org.omg.CORBA.Request _request =
					_request( "exportDataTable" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $dsLabel = _request.add_in_arg();
			$dsLabel.insert_string( dsLabel );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $exportDataTable = _request.return_value();
			return $exportDataTable.extract_string();
	
   }
   /**
    * Sends workDS and returns a string from getDataTableDefaults.
    */
   public String getDataTableDefaults(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getDataTableDefaults" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getDataTableDefaults = _request.return_value();
			return $getDataTableDefaults.extract_string();
	
   }
   /**
    * Sends workDS and a byte-coded keyList, matching the first two arguments of
    * getDataTableKeyInput.
    */
   public String getDataTableKeyInputDefaults(String workDS,byte[] keyList) {
	
			org.omg.CORBA.Request _request =
					_request( "getDataTableKeyInputDefaults" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $keyList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.insert( $keyList, keyList );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getDataTableKeyInputDefaults = _request.return_value();
			return $getDataTableKeyInputDefaults.extract_string();
	
   }
   /**
    * Sends workDS and returns a double from setDefaultColumns.
    */
   public double setDefaultColumns(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "setDefaultColumns" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_double));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $setDefaultColumns = _request.return_value();
			return $setDefaultColumns.extract_double();
	
   }
   /**
    * Sends workDS and a String[] of columns and returns a double.
    */
   public double setHeldColumns(String workDS,String[] colList) {
	
			org.omg.CORBA.Request _request =
					_request( "setHeldColumns" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_double));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $colList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $colList, colList );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $setHeldColumns = _request.return_value();
			return $setHeldColumns.extract_double();
	
   }
   /**
    * Sort columns go as a String[][], so each row of the table can carry more than a column name.
    * It returns a double.
    */
   public double sortData(String workDS,String[][] colList) {
	
			org.omg.CORBA.Request _request =
					_request( "sortData" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_double));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $colList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert( $colList, colList );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $sortData = _request.return_value();
			return $sortData.extract_double();
	
   }
   /**
    * Sends workDS to unSortData and returns nothing.
    */
   public void unSortData(String workDS) {
	
		org.omg.CORBA.Request _request = _request( "unSortData" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Row identifiers are sent as strings in a String[], while getRowData sends row numbers as
    * doubles.
    */
   public void excludeRows(String workDS,String[] rowList) {
	
		org.omg.CORBA.Request _request = _request( "excludeRows" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $rowList = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $rowList, rowList );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Takes the same shape of row list as excludeRows but calls the unexcludeRows operation.
    */
   public void unexcludeRows(String workDS,String[] rowList) {
	
		org.omg.CORBA.Request _request = _request( "unexcludeRows" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $rowList = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $rowList, rowList );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends only workDS. unexcludeRows above targets specific rows instead of all of them.
    */
   public void unexcludeAllRows(String workDS) {
	
		org.omg.CORBA.Request _request = _request( "unexcludeAllRows" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Cells go as a String[][], so each inner array can name one cell by several parts.
    */
   public void excludeCells(String workDS,String[][] cellList) {
	
		org.omg.CORBA.Request _request = _request( "excludeCells" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $cellList = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert( $cellList, cellList );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Takes the same cell table shape as excludeCells but calls the unexcludeCells operation.
    */
   public void unexcludeCells(String workDS,String[][] cellList) {
	
		org.omg.CORBA.Request _request = _request( "unexcludeCells" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $cellList = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert( $cellList, cellList );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends workDS and a single colName to unexcludeColumnCells.
    */
   public void unexcludeColumnCells(String workDS,String colName) {
	
		org.omg.CORBA.Request _request = _request( "unexcludeColumnCells" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $colName = _request.add_in_arg();
		$colName.insert_string( colName );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends workDS alone to unexcludeAllCells.
    */
   public void unexcludeAllCells(String workDS) {
	
		org.omg.CORBA.Request _request = _request( "unexcludeAllCells" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends workDS, colName, a String[] of statistic names, useExclude and includeFreqs in that
    * order, and returns a string table.
    */
   public String[][] getColumnStats(String workDS,String colName,String[] statList,String useExclude,String includeFreqs) {
	
			org.omg.CORBA.Request _request =
					_request( "getColumnStats" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $colName = _request.add_in_arg();
			$colName.insert_string( colName );
			org.omg.CORBA.Any $statList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $statList, statList );
			org.omg.CORBA.Any $useExclude = _request.add_in_arg();
			$useExclude.insert_string( useExclude );
			org.omg.CORBA.Any $includeFreqs = _request.add_in_arg();
			$includeFreqs.insert_string( includeFreqs );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getColumnStats = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getColumnStats );
	
   }
   /**
    * Adds byList and a column list to the statistics call. Three String[] arguments sit in a row,
    * so mixing them up compiles but sends the wrong lists.
    */
   public String[] getBySummaryStats(String workDS,String[] colList,String[] byList,String[] statList,String useExclude,String includeFreqs) {
	
			org.omg.CORBA.Request _request =
					_request( "getBySummaryStats" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $colList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $colList, colList );
			org.omg.CORBA.Any $byList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $byList, byList );
			org.omg.CORBA.Any $statList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $statList, statList );
			org.omg.CORBA.Any $useExclude = _request.add_in_arg();
			$useExclude.insert_string( useExclude );
			org.omg.CORBA.Any $includeFreqs = _request.add_in_arg();
			$includeFreqs.insert_string( includeFreqs );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getBySummaryStats = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $getBySummaryStats );
	
   }
   /**
    * Takes the same arguments as getBySummaryStats without byList, and returns a flat String[].
    */
   public String[] getSummaryStats(String workDS,String[] colList,String[] statList,String useExclude,String includeFreqs) {
	
			org.omg.CORBA.Request _request =
					_request( "getSummaryStats" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $colList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $colList, colList );
			org.omg.CORBA.Any $statList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $statList, statList );
			org.omg.CORBA.Any $useExclude = _request.add_in_arg();
			$useExclude.insert_string( useExclude );
			org.omg.CORBA.Any $includeFreqs = _request.add_in_arg();
			$includeFreqs.insert_string( includeFreqs );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getSummaryStats = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $getSummaryStats );
	
   }
   /**
    * Sends workDS and a String[][] of attributes and returns nothing.
    */
   public void setColumnAttributes(String workDS,String[][] colList) {
	
		org.omg.CORBA.Request _request = _request( "setColumnAttributes" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $colList = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.insert( $colList, colList );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends only colName, with no workDS, and returns a string.
    */
   public String getGroupPositionColumn(String colName) {
	
			org.omg.CORBA.Request _request =
					_request( "getGroupPositionColumn" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $colName = _request.add_in_arg();
			$colName.insert_string( colName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getGroupPositionColumn = _request.return_value();
			return $getGroupPositionColumn.extract_string();
	
   }
   /**
    * Sends workDS and colName and returns the alias string.
    */
   public String getColumnAlias(String workDS,String colName) {
	
			org.omg.CORBA.Request _request =
					_request( "getColumnAlias" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $colName = _request.add_in_arg();
			$colName.insert_string( colName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getColumnAlias = _request.return_value();
			return $getColumnAlias.extract_string();
	
   }
   /**
    * Sends workDS, colName and alias; it is the write side of getColumnAlias.
    */
   public void setColumnAlias(String workDS,String colName,String alias) {
	
		org.omg.CORBA.Request _request = _request( "setColumnAlias" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $colName = _request.add_in_arg();
		$colName.insert_string( colName );
		org.omg.CORBA.Any $alias = _request.add_in_arg();
		$alias.insert_string( alias );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends workDS, a String[] of columns and makeActive, and returns metadata as a string table.
    */
   public String[][] getColumnMetadata(String workDS,String[] colList,String makeActive) {
	
			org.omg.CORBA.Request _request =
					_request( "getColumnMetadata" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $colList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $colList, colList );
			org.omg.CORBA.Any $makeActive = _request.add_in_arg();
			$makeActive.insert_string( makeActive );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getColumnMetadata = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getColumnMetadata );
	
   }
   /**
    * Sends workDS and a String[] of columns to resetOriginal and returns nothing.
    */
   public void resetOriginal(String workDS,String[] colList) {
	
		org.omg.CORBA.Request _request = _request( "resetOriginal" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $colList = _request.add_in_arg();
		com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $colList, colList );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends workDS and a String[] of columns and returns a string table of types.
    */
   public String[][] getColTypes(String workDS,String[] colList) {
	
			org.omg.CORBA.Request _request =
					_request( "getColTypes" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $colList = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $colList, colList );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getColTypes = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getColTypes );
	
   }
   /**
    * Sends workDS and returns a string table of metadata.
    */
   public String[][] getTableMetadata(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getTableMetadata" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getTableMetadata = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getTableMetadata );
	
   }
   /**
    * Sends workDS, afterCol, a String[] of new columns and updateTrafficLighting, and returns a
    * string table.
    */
   public String[][] addColumnsToSelected(String workDS,String afterCol,String[] newColumns,String updateTrafficLighting) {
	
			org.omg.CORBA.Request _request =
					_request( "addColumnsToSelected" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $afterCol = _request.add_in_arg();
			$afterCol.insert_string( afterCol );
			org.omg.CORBA.Any $newColumns = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $newColumns, newColumns );
			org.omg.CORBA.Any $updateTrafficLighting = _request.add_in_arg();
			$updateTrafficLighting.insert_string( updateTrafficLighting );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $addColumnsToSelected = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $addColumnsToSelected );
	
   }
   /**
    * Sends workDS and the list of columns to remove. The parameter is named newColumns but is
    * passed as the removal list.
    */
   public String[][] removeColumnsFromSelected(String workDS,String[] newColumns) {
	
			org.omg.CORBA.Request _request =
					_request( "removeColumnsFromSelected" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $newColumns = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $newColumns, newColumns );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $removeColumnsFromSelected = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $removeColumnsFromSelected );
	
   }
   /**
    * Sends workDS and dsLabel to setDSLabel and returns nothing.
    */
   public void setDSLabel(String workDS,String dsLabel) {
	
		org.omg.CORBA.Request _request = _request( "setDSLabel" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $dsLabel = _request.add_in_arg();
		$dsLabel.insert_string( dsLabel );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends workDS and returns the label string. It is the read side of setDSLabel.
    */
   public String getDSLabel(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getDSLabel" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getDSLabel = _request.return_value();
			return $getDSLabel.extract_string();
	
   }
   /**
    * Sends workDS and returns a string table of source-column metadata.
    */
   public String[][] getSourceColumnMetadata(String workDS) {
	
			org.omg.CORBA.Request _request =
					_request( "getSourceColumnMetadata" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getSourceColumnMetadata = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getSourceColumnMetadata );
	
   }
   /**
    * Sends workDS and frameID and returns a string table. The DD methods below all take workDS and
    * frameID as their first two arguments.
    */
   public String[][] getDDrows(String workDS,String frameID) {
	
			org.omg.CORBA.Request _request =
					_request( "getDDrows" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $frameID = _request.add_in_arg();
			$frameID.insert_string( frameID );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getDDrows = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getDDrows );
	
   }
   /**
    * rowNum is sent as a string here, unlike the double row bounds of getData. It is followed by
    * dsName and replace.
    */
   public String getDDdataset(String workDS,String frameID,String rowNum,String dsName,String replace) {
	
			org.omg.CORBA.Request _request =
					_request( "getDDdataset" );
			_request.set_return_type(_orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string));
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $frameID = _request.add_in_arg();
			$frameID.insert_string( frameID );
			org.omg.CORBA.Any $rowNum = _request.add_in_arg();
			$rowNum.insert_string( rowNum );
			org.omg.CORBA.Any $dsName = _request.add_in_arg();
			$dsName.insert_string( dsName );
			org.omg.CORBA.Any $replace = _request.add_in_arg();
			$replace.insert_string( replace );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getDDdataset = _request.return_value();
			return $getDDdataset.extract_string();
	
   }
   /**
    * Sends workDS, frameID, value and colName and returns a String[].
    */
   public String[] setupDDbyValue(String workDS,String frameID,String value,String colName) {
	
			org.omg.CORBA.Request _request =
					_request( "setupDDbyValue" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $frameID = _request.add_in_arg();
			$frameID.insert_string( frameID );
			org.omg.CORBA.Any $value = _request.add_in_arg();
			$value.insert_string( value );
			org.omg.CORBA.Any $colName = _request.add_in_arg();
			$colName.insert_string( colName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $setupDDbyValue = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $setupDDbyValue );
	
   }
   /**
    * Takes the same shape of arguments as setupDDbyValue but passes a rowNum string in place of
    * value.
    */
   public String[] setupDDbyCell(String workDS,String frameID,String rowNum,String colName) {
	
			org.omg.CORBA.Request _request =
					_request( "setupDDbyCell" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $frameID = _request.add_in_arg();
			$frameID.insert_string( frameID );
			org.omg.CORBA.Any $rowNum = _request.add_in_arg();
			$rowNum.insert_string( rowNum );
			org.omg.CORBA.Any $colName = _request.add_in_arg();
			$colName.insert_string( colName );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $setupDDbyCell = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $setupDDbyCell );
	
   }
   /**
    * Sends the selected rows as a String[] after workDS and frameID.
    */
   public String[] setupDDbyRows(String workDS,String frameID,String[] selrows) {
	
			org.omg.CORBA.Request _request =
					_request( "setupDDbyRows" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $frameID = _request.add_in_arg();
			$frameID.insert_string( frameID );
			org.omg.CORBA.Any $selrows = _request.add_in_arg();
			com.ralnoro.iom.SASIOMDefs.StringSeqHelper.insert( $selrows, selrows );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $setupDDbyRows = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract( $setupDDbyRows );
	
   }
   /**
    * Sends workDS, frameID and rowNum and returns a string table.
    */
   public String[][] getDDrowData(String workDS,String frameID,String rowNum) {
	
			org.omg.CORBA.Request _request =
					_request( "getDDrowData" );
			_request.set_return_type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
			org.omg.CORBA.Any $workDS = _request.add_in_arg();
			$workDS.insert_string( workDS );
			org.omg.CORBA.Any $frameID = _request.add_in_arg();
			$frameID.insert_string( frameID );
			org.omg.CORBA.Any $rowNum = _request.add_in_arg();
			$rowNum.insert_string( rowNum );
			_request.invoke();
			Exception _exception = _request.env().exception();
			if (_exception != null)
				throw (org.omg.CORBA.SystemException) _exception;
			org.omg.CORBA.Any $getDDrowData = _request.return_value();
			return com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract( $getDDrowData );
	
   }
   /**
    * Sends workDS and frameID to closeDD and returns nothing.
    */
   public void closeDD(String workDS,String frameID) {
	
		org.omg.CORBA.Request _request = _request( "closeDD" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		org.omg.CORBA.Any $frameID = _request.add_in_arg();
		$frameID.insert_string( frameID );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Sends workDS to clearTableSettings and returns nothing.
    */
   public void clearTableSettings(String workDS) {
	
		org.omg.CORBA.Request _request = _request( "clearTableSettings" );
		org.omg.CORBA.Any $workDS = _request.add_in_arg();
		$workDS.insert_string( workDS );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Takes no arguments and returns nothing. After it succeeds, later calls on this stub still
    * reach the server, and how they behave depends on the server.
    */
   public void SAS_term() {
	
		org.omg.CORBA.Request _request = _request( "SAS_term" );
		_request.invoke();
		Exception _exception = _request.env().exception();
		if( _exception != null )
			throw (org.omg.CORBA.SystemException) _exception;
		
   }
   /**
    * Holds the single repository id supplied by IgdbDataHelper.id(). It is static, so every
    * instance of this stub shares the same array.
    */
   private static String[] __ids = {
    	IgdbDataHelper.id()
    };
}
