package com.ralnoro.ibiomatics.p21.server.scc;

import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.type.NullableType;

import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for "IN" queries and so forth..
 */
public class QueryUtils {

   private static Log log = LogFactory.getLog(QueryUtils.class.getName());
   private static String PROPERTIES_RESOURCE = "sdd-server"; 
   /**
    * Chunk size for every split query and delete, read once at class load from the "sdd-server"
    * properties; a missing or non-numeric value makes class loading fail, and zero makes the size
    * divisions below throw ArithmeticException.
    */
   private static int MAX_ARGS_FOR_SQL_IN = new Integer(PropertyUtils.getProperty(PROPERTIES_RESOURCE,"sdd.server.database.query.length")).intValue();

	/**
	 * Queries based on the values contained in listValues param.
	 * Splits the query into multiple iterations if 
	 * list is larger than the MAX number of values allowed in an SQL "IN" query.
	 */
	public static List doQuery(Session session, String queryString, String listParamName, Vector listValues) throws Exception {

      return doQuery(session, queryString, listParamName, listValues, null, null);

   }

   /**
	 * Queries based on the values contained in listValues param.
	 * Splits the query into multiple iterations if 
	 * list is larger than the MAX number of values allowed in an SQL "IN" query.
	 */
	public static List doQuery(Session session, String queryString, String listParamName, Vector listValues, String paramName2, String paramValue2) throws Exception {

      return doQuery(session, queryString, listParamName, listValues, paramName2, paramValue2, null, null);

   }


   /**
	 * Queries based on the values contained in listValues param.
	 * Splits the query into multiple iterations if 
	 * list is larger than the MAX number of values allowed in an SQL "IN" query.
	 * Additionally passes optional String parameters paramName2=paramValue2 and paramName3=paramValue3.
	 */
	public static List doQuery(Session session, String queryString, String listParamName, Vector listValues, 
                              String paramName2, String paramValue2, String paramName3, String paramValue3) 
                              throws Exception {

      if (log.isDebugEnabled()) {
         log.debug(">>> doQuery"); 
      }
		List list = new Vector();
      
      // Whole chunks plus a remainder, e.g. 2500 values with a limit of 1000 give 2 full chunks
      // and a last chunk of 500. An empty Vector runs no query and returns an empty list.
      int iterations = listValues.size() / MAX_ARGS_FOR_SQL_IN;
      int remaining = listValues.size() - (iterations * MAX_ARGS_FOR_SQL_IN);
      if (log.isDebugEnabled()) {
         log.debug("iteration: " + iterations + " and last: " + remaining); 
      }
      int i = 0;
      for(i=0;i<iterations;i++){
         // subList is a view over listValues, so the caller must not change the Vector until this
         // chunk's query has run.
         List tempValue = listValues.subList(i * MAX_ARGS_FOR_SQL_IN, (i+1) * MAX_ARGS_FOR_SQL_IN);
         // A new Query per chunk, because the parameter list is bound to a query instance and each
         // chunk needs its own binding.
         Query query = session.createQuery(queryString);
		   query.setParameterList(listParamName,tempValue);
		   if (paramName2!=null){
			   query.setString(paramName2,paramValue2);
		   }
         if (paramName3!=null){
				   query.setString(paramName3,paramValue3);
		   }
		   // Results are concatenated in chunk order; a row matched by values in two chunks
		   // appears twice, since nothing removes duplicates.
		   list.addAll(query.list()); 
      }
      //do the remaining part.
      if(remaining!=0){
         // i equals iterations here, so this chunk starts right after the last full chunk.
         List tempValue = listValues.subList(i * MAX_ARGS_FOR_SQL_IN, listValues.size());
         Query query = session.createQuery(queryString);
		   query.setParameterList(listParamName,tempValue);
		   if (paramName2!=null){
			   query.setString(paramName2,paramValue2);
		   }
         if (paramName3!=null){
			   query.setString(paramName3,paramValue3);
		   }
		   list.addAll(query.list()); 
      }
      if (log.isDebugEnabled()) {
         log.debug("<<< doQuery");
      }
      return list;   

	}

   /**
	 * Deletes values in deletedObjects based on queryString which passed in Vector of values.
	 * Splits the query into multiple iterations if 
	 * list is larger than the MAX number of values allowed in an SQL "IN" query.
	 */
   public static void doDelete(Session session, String queryString, Vector deletedObjects,NullableType Type) throws Exception {

      if (log.isDebugEnabled()) {
         log.debug(">>> doDelete");
      }
      int iterations = deletedObjects.size() / MAX_ARGS_FOR_SQL_IN;
      int remaining = deletedObjects.size() - (iterations * MAX_ARGS_FOR_SQL_IN);
      if (log.isDebugEnabled()) {
         log.debug("iteration: " + iterations + " and last: " + remaining);
      }
      int i = 0;
      String fullQueryString = null;
      NullableType[] parameterTypes = null;
      String questionMarks = "";
      for(i=0;i<iterations;i++){
         // The query text is built only on the first full chunk and reused by the later ones,
         // because every full chunk has the same number of markers.
         if(i==0){//create queryString and NullableTypes
            if(parameterTypes==null){
               parameterTypes = new NullableType[MAX_ARGS_FOR_SQL_IN];
               //add question marks to queryString
               StringBuffer questionMarksBuffer = new StringBuffer();
					questionMarksBuffer.append("(");
					for(int k=0;k<MAX_ARGS_FOR_SQL_IN;k++){
						parameterTypes[k]=Type;
					questionMarksBuffer.append("?,");
				}
               questionMarks = questionMarksBuffer.toString();
					// Drops the trailing comma and closes the list: "(?,?," becomes "(?,?)".
					questionMarks = questionMarks.substring(0,questionMarks.length()-1) + ")";
            }
            fullQueryString = queryString + questionMarks;
         }
         List tempValue = deletedObjects.subList(i * MAX_ARGS_FOR_SQL_IN, (i+1) * MAX_ARGS_FOR_SQL_IN); 
         // Each value is bound as one positional parameter of the type array, so the array
         // length must equal the chunk size.
         session.delete(fullQueryString,tempValue.toArray(),parameterTypes);
      }
      if (remaining!=0){
         List tempValue = deletedObjects.subList(i * MAX_ARGS_FOR_SQL_IN, deletedObjects.size());
         // The last chunk is shorter, so its marker list and type array are built fresh to match
         // its size and are never cached.
         NullableType[] tempParameterTypes = new NullableType[tempValue.size()];
         StringBuffer questionMarksBuffer = new StringBuffer();
   	   questionMarksBuffer.append("(");
   		for(int k=0;k<tempParameterTypes.length;k++){
   			tempParameterTypes[k]=Type;
   		   questionMarksBuffer.append("?,");
   		}
         String tempQuestionMarks = questionMarksBuffer.toString();
   		tempQuestionMarks = tempQuestionMarks.substring(0,tempQuestionMarks.length()-1) + ")";
         String tempQueryString = queryString + tempQuestionMarks;
         session.delete(tempQueryString,tempValue.toArray(),tempParameterTypes);
      }
      if (log.isDebugEnabled()) {
         log.debug("<<< doDelete");
      }
   }


   /**
	 * truncates the reasons based on a start and end index using the "[" and "]" characters.
	 */
	public static String truncateReasons(String src, int limit) {

      if (log.isDebugEnabled()) {
         log.debug(">>> truncateReasons: " + src.length());
      }
      int longest_length = 0;
      String longest = "";
		String result = src;
		int longest_start = 0;
		int longest_end = 0;
		int start = 0;
		int end = 0;
		while(true){
			start = src.indexOf('[',end);
			if(start==-1){break;}
			// indexOf returns -1 when there is no ']', so end becomes 0. That case is caught
			// below, and the next search starts after this group.
			end = src.indexOf(']',start+1)+1;
		if (log.isDebugEnabled()) {
			log.debug("start index: " + start + " end index: " + end);
      	}
			// no closing bracket found
			if(end==0){break;}
			// The span includes both brackets, e.g. "[a,b]" at index 3 gives start 3, end 8 and a
			// length of 5. On ties the first group wins.
			if(longest_length < (end - start)){
            longest_length = end - start ;
				longest_start = start;
				longest_end = end;
			}
		}
      if (log.isDebugEnabled()) {
         log.debug("longest length: " + longest_length);
      }
      if (log.isDebugEnabled()) {
         log.debug("longest start: " + longest_start);
      }
      if (log.isDebugEnabled()) {
         log.debug("longest end: " + longest_end);
      }
		//truncate the longest.
		if(src.length() <= limit){
			result = src;
		}else if(src.length() - longest_length <= limit){
			longest = src.substring(longest_start,longest_end);
         if (log.isDebugEnabled()) {
            log.debug("longest string: " + longest);
         }
			//reduce the attribute until limit satisfied.
			end = longest.length();
			while(true){
				// Steps back through the commas inside the group, starting from its end, to find a
				// cut point.
				end = longest.lastIndexOf(',',end);
            if (log.isDebugEnabled()) {
               log.debug("end index for truncate: " + end);
			   }
				// No comma left to cut at, so the method falls back to a plain cut of the first
				// limit characters.
				if(end==-1){
					result = src.substring(0,limit);
					break;
				}
            if (log.isDebugEnabled()) {
			      log.debug("longest_length-end-1: " + (longest_length-end+1));
            }
				// The 4 accounts for the appended ",..." text before the original closing part.
				if((src.length() - (longest_length - end - 1) + 4) < limit){
					result = src.substring(0,longest_start+end) + ",...]" + src.substring(longest_end,src.length());
					break;
				}
				// Moves before the comma just found so lastIndexOf looks for an earlier one.
				end--;
			}
		}else{
			result = src.substring(0,limit);
		}
      if (log.isDebugEnabled()) {
         log.debug("result: " + result);
      }
      if (log.isDebugEnabled()) {
     		log.debug("<<< truncateReasons: " + result.length());
      }

		return result;
	}


   /**
	 * Older variant of doDelete: builds a comma separated list of the values
	 * for each chunk of MAX_ARGS_FOR_SQL_IN values, but deletes nothing.
	 */
   public static void doDelete_old(Session session, String queryString, Vector deletedObjects,NullableType Type) throws Exception {

      int iterations = deletedObjects.size() / MAX_ARGS_FOR_SQL_IN;
      int remaining = deletedObjects.size() - (iterations * MAX_ARGS_FOR_SQL_IN);
      int i = 0;
      for(i=0;i<iterations;i++){
         List tempValue = deletedObjects.subList(i * MAX_ARGS_FOR_SQL_IN, (i+1) * MAX_ARGS_FOR_SQL_IN);
			//MAX_ARGS_FOR_SQL_IN params will be for the IN clause
			String questionMarks = "";
			StringBuffer questionMarksBuffer = new StringBuffer();
			Iterator iterator = tempValue.iterator();
			while(iterator.hasNext()){
				String temporary = (String)iterator.next();
				questionMarksBuffer.append(temporary + ",");
			}
			questionMarks = questionMarksBuffer.substring(0,questionMarksBuffer.length()-1);
      }
   }

}
