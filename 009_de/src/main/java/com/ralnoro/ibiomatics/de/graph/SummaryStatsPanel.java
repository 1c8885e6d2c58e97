/*
 * Builds a horizontally scrolling strip of per-column cards, each holding a title, a
 * summary-statistics panel and a chart, for either all columns of the DataExplorerController or
 * only the highlighted ones. Every rebuild follows one order: trashFullPanel empties the strip,
 * getCurrentColsforSumStats splits the columns into continuous (extlflag "R") and discrete
 * mnemonic arrays, the statistics and discrete values are fetched and stored on each ColumnInfo,
 * and reloadSumStatPanel appends the cards and one SoloSumStatFrame per card. The overloads taking
 * an int work on SelectedColumns, while those without arguments work on the full column list. The
 * inner listener repeats the matching rebuild whenever the controller reports a data change.
 */
package com.ralnoro.ibiomatics.de.graph;

import com.klg.jclass.chart.JCChart;
import com.ralnoro.ibiomatics.de.applet.ColumnInfo;
import com.ralnoro.ibiomatics.de.applet.DataExplorerController;
import com.ralnoro.ibiomatics.de.applet.PPVAdapter;
import com.ralnoro.ibiomatics.de.applet.PPVEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class SummaryStatsPanel extends JPanel {

    /**
     * Simple class name followed by a dot, e.g. "SummaryStatsPanel.", passed with the message key
     * when addNoData looks up its text.
     */
    private final String MAIN_RESOURCE_TAG =  getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1) + ".";
    private DataExplorerController pc =null;
	/**
	 * Registered in the constructor; removeTheListener detaches it again.
	 */
	MyPPVListener myPPVList =null;	
		
	boolean allColumnsShowing = false;
	
    protected JPanel fullPanel = null;	
    protected JScrollPane chartScrollPanel = null;
    protected Box chartBox = null;
    /**
     * Column list read from the controller during the last rebuild, so statistics are stored on
     * the ColumnInfo objects the controller currently holds.
     */
    private List CurrentColumns = null;
    
    /**
     * Names recorded by showFrame; checkListforActiveSoloFrames reloads the frames whose name
     * matches one of them after a data change.
     */
    private List ShowingFrameList = null;
    /**
     * Mnemonics of the last highlighted selection; they survive rebuilds so the selection can be
     * matched again against a fresh column list.
     */
    private List TemporarySelectedList = null;
    /**
     * Filled when a discrete column's values come back null; addNoData removes each entry as it
     * draws that column's no-data card.
     */
    private List ColumnsWithNoDataList = null;
    
   	private String[] ContinuousColMnemonics = null;
    private String[] DiscreteColMnemonics = null;
    public String[] DiscreteSumStats ={"N", "NMISS"};
   	/**
   	 * Statistic names sent with each request; the discrete request asks only for the two counts.
   	 */
   	public String[] ContinuousSumStats ={"N","NMISS", "MIN", "MAX", "MEAN", "MEDIAN", "STD", "VAR","Q1","Q3","STDERR"}; 
   	private String[]returnedDiscreteSumStats = null;
    /**
     * Results are read per column of one kind at that column's position plus two; see
     * addSummaryStatstoColumnInfo.
     */
    private String[]returnedContinuousSumStats = null;
    private String[][] returnedDiscreteValues =null;
    /**
     * One slot per drawn card, in drawing order; trailing slots stay null when _pid_ columns are
     * skipped or held key columns enlarge the array.
     */
    private SoloSumStatFrame[] soloFrame = null;
        
    /**
     * Reset by getCurrentColsforSumStats and set to zero when a statistics request throws, which
     * makes the later steps skip that kind.
     */
    int numContinuousColumns = 0;
    int numDiscreteColumns = 0;
    
    private GraphGenerator GG = null;
    
    public ColumnInfo currentCI =null;
    /**
     * Null means all columns are shown; the listener picks the selected or the all-columns rebuild
     * by testing this field.
     */
    public ColumnInfo SelectedColumns[] = null;

    
    /**
     * Rebuilds the strip on controller events, keeping whichever mode is active; the all-columns
     * branches also empty the graph controller's charts first.
     */
    private class MyPPVListener	extends PPVAdapter
	{
        
      public void selectedMeasuresChanged(PPVEvent e) {
          if (fullPanel != null){
            if (SelectedColumns != null){
                trashFullPanel();
                getColumnsNGraph(SelectedColumns);
            }
            else{
                trashFullPanel();            	
                getColumnsNGraph();
            }
          }
        }          	

       public void varDisplayNameChanged(PPVEvent e){
            if (fullPanel != null){
              trashFullPanel(); 
              if (SelectedColumns != null){
                getColumnsNGraph(SelectedColumns);
              }
              else{
                  // The graph controller's charts are emptied before the rebuild stores fresh ones
                  // under each column's mnemonic.
                  pc.getGraphController().emptyCharts();
            	  getColumnsNGraph();
              }
            }
        }

       public void preSelectedStudyChanged(PPVEvent e){
			// A study change only hides the graphs through the graph controller; no rebuild
			// happens here.
			pc.getGraphController().vanish();    	 
        }

       public void excludedRowsChanged(PPVEvent e){
           if (fullPanel != null){
        	 trashFullPanel();
           	 if (SelectedColumns != null){
          	   getColumnsNGraph(SelectedColumns);
             }
           	 else{
        	      pc.getGraphController().emptyCharts();
                  getColumnsNGraph();
           	 }     
           	// Runs after the rebuild so that open solo frames reload against the newly built
           	// soloFrame array.
           	checkListforActiveSoloFrames();           	
  		  }
        }

     public void excludedCellsChanged(PPVEvent e){
         if (fullPanel != null){
       	  trashFullPanel();
          if (SelectedColumns != null){
            getColumnsNGraph(SelectedColumns);
          }
          else{
        	 pc.getGraphController().emptyCharts();
             getColumnsNGraph();
          }
         checkListforActiveSoloFrames();
       }
      }

    public void filterChanged(PPVEvent e){
        if (fullPanel != null){
     	 trashFullPanel();
        	 if (SelectedColumns != null){
         	   getColumnsNGraph(SelectedColumns);
            }
        	 else{
        		 pc.getGraphController().emptyCharts(); 
        		 getColumnsNGraph();
        	 }  
          checkListforActiveSoloFrames();
       }
      }
    
    }
    
	
	
        /**
         * The listener is registered here, and its handlers rebuild whenever fullPanel exists,
         * which holds from the end of this constructor; the panel stays hidden until a rebuild
         * calls setVisible(true).
         */
        public SummaryStatsPanel(DataExplorerController _pc){
           
            pc = _pc;
            GG = new GraphGenerator(pc);
            
            myPPVList = new MyPPVListener();
            pc.addPPVListener(myPPVList);
            
            ShowingFrameList = new ArrayList();
            TemporarySelectedList = new ArrayList();
            ColumnsWithNoDataList = new ArrayList();
            		               
            setLayout(new BorderLayout());
            setBackground(Color.white);
            
            chartBox = Box.createHorizontalBox();
            chartBox.setBackground(Color.white);
            
            chartScrollPanel = new JScrollPane(chartBox);
			chartScrollPanel.setBackground(Color.white);
            
            fullPanel = new JPanel();
            fullPanel.setBackground(Color.white);
            fullPanel.setLayout(new BorderLayout());

            fullPanel.add(chartScrollPanel);
            
            add("Center", fullPanel);
            
            setVisible(false);        
        } 
        
		public void removeTheListener(){
			pc.removePPVListener(myPPVList);
		}
		
        /**
         * Needs soloFrame from an earlier rebuild; every calling adds the mnemonic again, so the
         * list can hold duplicates.
         */
        public void showFrame(ColumnInfo column){
        	for(int i=0; i<soloFrame.length; i++){
        		// Slots left null by skipped _pid_ columns are passed over here.
        		if (soloFrame[i] != null && column.mnemonic.equals(soloFrame[i].name)){
        			soloFrame[i].showFrame();
        			ShowingFrameList.add(column.mnemonic);
        		}
        	}
        }
        
        /**
         * Removes a single occurrence, so a name that showFrame added twice stays listed once.
         */
        public void removeMeFromFrameList(String ColumnName){
        if (ShowingFrameList.contains(ColumnName)){
        	int j = ShowingFrameList.indexOf(ColumnName);
        	ShowingFrameList.remove(j);
        }
       }
        
        /**
         * Each recorded name is matched against every slot, and a matching frame is torn down and
         * reloaded.
         */
        public void checkListforActiveSoloFrames(){
           	
           	Iterator i = ShowingFrameList.iterator();
           	while(i.hasNext()){
           		
           		String frameName = (String)i.next();
           		
       		    for(int j=0; j<soloFrame.length; j++){
	    		   if (soloFrame[j] != null && frameName.equals(soloFrame[j].name)){
	    			   soloFrame[j].trashWindow();
	    			   soloFrame[j].reloadWindow();
	    		   }
                }
           	}
        }
        
		/**
		 * Clearing SelectedColumns switches the listener's later rebuilds to the all-columns path.
		 */
		public void showAll(){
			allColumnsShowing = true;
			SelectedColumns = null;
		      trashFullPanel();
		      getColumnsNGraph();
		
		}

		/**
		 * Afterwards SelectedColumns is non-null, so later events take the ColumnInfo[] rebuild
		 * path.
		 */
		public void showSelected(int[] columns){
			allColumnsShowing = false;			
		      trashFullPanel();
		      getColumnsNGraph(columns);
			
		}
		
        /**
         * The ci argument is not read; SelectedColumns is rebuilt from TemporarySelectedList
         * against a fresh column list, so vanished columns drop out. Example: saved {A, C} with
         * current columns A, B, C gives [A, C].
         */
        public void getColumnsNGraph(ColumnInfo[] ci){
        	        	
        	 CurrentColumns = pc.getColumns();
        	 int tempListCount = 0;
        	 int numSelectedColumns = 0;
        	
        	 Iterator itera = CurrentColumns.iterator();
             while(itera.hasNext()){
            	 ColumnInfo columninfo = (ColumnInfo)itera.next();
            	 // Counts current columns whose mnemonic is in the last selection, which sizes
            	 // SelectedColumns; the second pass fills it in the same order as pc.getColumns().
            	 if(TemporarySelectedList.contains(columninfo.mnemonic)){
            	   tempListCount++;
                 }
             }
             
           //create selectedColumns based on TemporarySelectedList
             int dummy = 0;
             SelectedColumns = new ColumnInfo[tempListCount];
             Iterator i = CurrentColumns.iterator();
             while(i.hasNext()){
            	 ColumnInfo columninfo = (ColumnInfo)i.next();
            	 if(TemporarySelectedList.contains(columninfo.mnemonic)){
            		 SelectedColumns[numSelectedColumns] = columninfo;
                     numSelectedColumns++;
            	 }
              }
			
             // Order matters: counts and mnemonic arrays first, then both requests, then storing
             // the results, then drawing.
             getCurrentColsforSumStats(dummy);
             getContinuousSumStats();
             getDiscreteSumStats(dummy);
             addSummaryStatstoColumnInfo(dummy);
             reloadSumStatPanel(dummy);
                          
             setVisible(true);        
        }
        
        
		public void getColumnsNGraph(int[] columns){
			int dummy = 0;
			// The passed indices are not used; the highlighted columns come from the controller.
			// Their mnemonics replace those in TemporarySelectedList, which the ColumnInfo[] path
			// later uses to rebuild the selection.
			SelectedColumns =  pc.getCurrHighliteColumnInfos();
			TemporarySelectedList.clear();
			
			// An empty highlight leaves every count at zero, so no request is made and the strip
			// shows no cards.
			for(int a=0; a<SelectedColumns.length; a++){
				TemporarySelectedList.add(SelectedColumns[a].mnemonic);
				
			}
			
			
            getCurrentColsforSumStats(dummy);
            getContinuousSumStats();
            getDiscreteSumStats(dummy);
            addSummaryStatstoColumnInfo(dummy);
            reloadSumStatPanel(dummy);
			
            setVisible(true);  	
		}

		// the int parameter only selects the variants that work on SelectedColumns
		private void getCurrentColsforSumStats(int dummy){
            // Two passes over SelectedColumns: the first counts each kind to size the mnemonic
            // arrays, the second fills them in selection order, so entry k of
            // ContinuousColMnemonics is the k-th continuous selected column. soloFrame gets one
            // slot per selected column.
            int ContinuousCount = 0;
            int DiscreteCount = 0;
           
            numContinuousColumns = 0;
            numDiscreteColumns = 0;
            
            int numCurrentColumns = SelectedColumns.length;
          
            soloFrame = new SoloSumStatFrame[numCurrentColumns];
            
            for(int a =0; a<SelectedColumns.length; a++){
            	// Any flag other than "R", including that of a _pid_ column, counts as discrete.
            	if (SelectedColumns[a].extlflag.equals("R")){
                  numContinuousColumns++;
            	}else{
                  numDiscreteColumns++;
                }
            }
            	
            ContinuousColMnemonics = new String[numContinuousColumns];
            DiscreteColMnemonics = new String[numDiscreteColumns];
           
            for(int b =0; b<SelectedColumns.length; b++){
                if (SelectedColumns[b].extlflag.equals("R")){                	
                  ContinuousColMnemonics[ContinuousCount] = SelectedColumns[b].mnemonic;
                  ContinuousCount++;
            	}
            	else{
            	  DiscreteColMnemonics[DiscreteCount] = SelectedColumns[b].mnemonic;
                  DiscreteCount++;
                }
            }
		}
				        
		public void getColumnsNGraph(){
            getCurrentColsforSumStats();
            getContinuousSumStats();
            getDiscreteSumStats();
            addSummaryStatstoColumnInfo();
            reloadSumStatPanel();
          
            setVisible(true);        
        }
		
        /**
         * Same split over the controller's full column list; when key columns are held, soloFrame
         * gains one extra slot per held column, though drawing fills at most one slot per listed
         * column.
         */
        private void getCurrentColsforSumStats(){
            int ContinuousCount = 0;
            int DiscreteCount = 0;
           
            numContinuousColumns = 0;
            numDiscreteColumns = 0;
            
         
            CurrentColumns = pc.getColumns();
            
            int numCurrentColumns = CurrentColumns.size();

          
            soloFrame = new SoloSumStatFrame[numCurrentColumns + (pc.getHoldKeyColumns() ? pc.getHeldColumns().length : 0)];
            
            Iterator i = CurrentColumns.iterator();
            while(i.hasNext()){
            	ColumnInfo ci = (ColumnInfo)i.next();
            	if (ci.extlflag.equals("R")){
                  numContinuousColumns++;
            	}else{
                  numDiscreteColumns++;
                }
            }
            	
            ContinuousColMnemonics = new String[numContinuousColumns];
            DiscreteColMnemonics = new String[numDiscreteColumns];
           
            Iterator i1 = CurrentColumns.iterator();
            while(i1.hasNext()){
                ColumnInfo ci = (ColumnInfo)i1.next();
                if (ci.extlflag.equals("R")){                	
                  ContinuousColMnemonics[ContinuousCount] = ci.mnemonic;
                  ContinuousCount++;
            	}
            	else{
            	  DiscreteColMnemonics[DiscreteCount] = ci.mnemonic;
                  DiscreteCount++;
                }
            }
                
        }

	    /**
	     * Requests the counts for all discrete mnemonics, then fetches each column's values and
	     * stores them on the matching selected ColumnInfo, skipping _pid_. A null result marks the
	     * column as having no data, which later draws a no-data card in place of a chart.
	     */
	    private void getDiscreteSumStats(int dummy){
	    	if (numDiscreteColumns != 0){
	        try{
	          returnedDiscreteSumStats = pc.getSummaryStats(DiscreteColMnemonics,null, DiscreteSumStats, true);
	        }
	        catch(Exception e){
	         	e.printStackTrace(System.out);
	         	System.out.println("There was a problem getting Continuous Summary Statistics, setting those to 0");
	         	// With the count at zero, the value fetch below and the storing step both skip
	         	// discrete columns.
	         	numDiscreteColumns = 0;
	    	}	

	        if (numDiscreteColumns != 0){
	            for(int a=0; a<DiscreteColMnemonics.length; a++){
	           	  returnedDiscreteValues = pc.getDiscreteValues(DiscreteColMnemonics[a], true);
	 				for(int i =0; i<SelectedColumns.length; i++){
	 					if (SelectedColumns[i].mnemonic.equals(DiscreteColMnemonics[a])){
	 						if (SelectedColumns[i].mnemonic.equals("_pid_") == false){
								if (returnedDiscreteValues != null){
								for(int j =0; j<returnedDiscreteValues.length; j++){
	 							   SelectedColumns[i].addDiscreteValues(returnedDiscreteValues);
	 						    }
								}
								else{
								   ColumnsWithNoDataList.add(DiscreteColMnemonics[a]);
								}
	 						}
	 					}
	 				 }           	
	             }
	 	       }
	    	}
	    }	    	   
	   
	    
	    /**
	     * Same work matched against a fresh column list, with _pid_ skipped before its values are
	     * fetched; here the value loop runs even when the statistics request threw.
	     */
	    private void getDiscreteSumStats(){
	    	// Read again so the values are stored on the ColumnInfo objects currently held by the
	    	// controller.
	    	CurrentColumns = pc.getColumns();
	    	if (numDiscreteColumns != 0){
	        try{
	          returnedDiscreteSumStats = pc.getSummaryStats(DiscreteColMnemonics,null, DiscreteSumStats, true);
	        }
	        catch(Exception e){
	         	e.printStackTrace(System.out);
	         	numDiscreteColumns = 0;
	    	}	
	    
	        for(int a=0; a<DiscreteColMnemonics.length; a++){
	        	if (DiscreteColMnemonics[a].equals("_pid_") == false){
	       	       returnedDiscreteValues = pc.getDiscreteValues(DiscreteColMnemonics[a], true);
				Iterator i = CurrentColumns.iterator();
				while(i.hasNext()){
					ColumnInfo ci = (ColumnInfo)i.next();	
				 if (ci.mnemonic.equals(DiscreteColMnemonics[a])){
					if (returnedDiscreteValues != null){	
						for(int j =0; j<returnedDiscreteValues.length; j++){
	    			       ci.addDiscreteValues(returnedDiscreteValues);
	     		        }
                    }
		 		   else{
	      		      ColumnsWithNoDataList.add(DiscreteColMnemonics[a]);
		    	   }
	        	}
		       }
	        }
	        }
	    	}
	    }	    	   


	    /**
	     * Walks SelectedColumns with one running index per kind and gives each column the entry at
	     * its index plus two. Example: selected [R a, D b, R c] reads continuous entries 2 and 3
	     * and discrete entry 2. The index also advances when an entry is missing, so later columns
	     * keep their positions.
	     */
	    private void addSummaryStatstoColumnInfo(int dummy){
	    	int ContIndex = 0;
	    	int DiscrIndex = 0;
	    	
   			for(int i=0; i<SelectedColumns.length; i++){
				  if (SelectedColumns[i].extlflag.equals("R")){
				      if (numContinuousColumns != 0 && returnedContinuousSumStats.length > ContIndex+2){
				        SelectedColumns[i].addContinuousStats(returnedContinuousSumStats[ContIndex+2]);
				      }
				      ContIndex++;
				  }else{
				      if (numDiscreteColumns != 0 && returnedDiscreteSumStats.length > DiscrIndex+2){
				        SelectedColumns[i].addDiscreteStats(returnedDiscreteSumStats[DiscrIndex+2]);
				      }
				      DiscrIndex++;
				  }
			   }
	    }
	    /**
	     * Same offset-by-two walk over the full column list. A _pid_ column uses up a discrete
	     * index without storing anything. A missing entry lowers the count for its kind, and once
	     * that count is zero the remaining columns of that kind are skipped without advancing the
	     * index.
	     */
	    private void addSummaryStatstoColumnInfo(){
	    	int ContIndex = 0;
	    	int DiscrIndex = 0;
   			
   			Iterator i = CurrentColumns.iterator();
   			while(i.hasNext()){
				  ColumnInfo ci = (ColumnInfo)i.next();
				  
				  if (ci.extlflag.equals("R")){
				    if (numContinuousColumns == 0){
					   continue;
				    }
				    if (returnedContinuousSumStats.length <= ContIndex+2){
					   numContinuousColumns--;
					   ContIndex++;
				    }
				    else{
				      ci.addContinuousStats(returnedContinuousSumStats[ContIndex+2]);
				      ContIndex++;
				    }
				  }else{
					  
					if (ci.mnemonic.equals("_pid_")){
						DiscrIndex++;
						continue;
					}
					  
					if (numDiscreteColumns == 0){
					   continue;
					}

					if (returnedDiscreteSumStats.length <= DiscrIndex+2){
						numDiscreteColumns--;
						DiscrIndex++;
					}
					else{
				      ci.addDiscreteStats(returnedDiscreteSumStats[DiscrIndex+2]);
				      DiscrIndex++;
					} 
				 }
			   }
	    }

	    
	    
	    /**
	     * Shared by both modes since it only reads ContinuousColMnemonics; on failure the count is
	     * zeroed, so no continuous statistics are stored, though the continuous cards are still
	     * drawn.
	     */
	    private void getContinuousSumStats(){
	        
	    	    
	    	if (numContinuousColumns != 0){
	        try{
		        
	          returnedContinuousSumStats = pc.getSummaryStats(ContinuousColMnemonics,null, ContinuousSumStats, true);
	        }
	        catch(Exception e){
	          e.printStackTrace(System.out);
       		  System.out.println("There was a problem getting Continuous Summary Statistics, setting those to 0");
       		  numContinuousColumns = 0;
	          
	        }
	    	}
	    }
	    
        /**
         * Must run before every rebuild because drawing only appends to chartBox; a new Box and
         * scroll pane replace the old ones and the soloFrame references are dropped, and the panel
         * stays hidden until the next rebuild shows it.
         */
        public void trashFullPanel(){
        	 setVisible(false);
        	 fullPanel.remove(chartScrollPanel);
        	if (soloFrame != null){
        	 int i = 0;
        	 for(i=0; i<soloFrame.length; i++){
        		 soloFrame[i] = null;
        	    }
        	 }       	 
             chartScrollPanel = null;
             chartBox = null;
             
             System.gc();

             chartBox= Box.createHorizontalBox();
             chartScrollPanel = new JScrollPane( chartBox );                          
             fullPanel.add(chartScrollPanel);             
       }

        /**
         * Adds one card per selected column in selection order, except discrete _pid_ columns, and
         * stores a SoloSumStatFrame for each card; j counts only drawn cards, so skipped columns
         * leave no gaps in soloFrame.
         */
        private void reloadSumStatPanel(int dummy){
    		ColumnInfo ci=null;
        	int j = 0;
        	for (int i=0; i<SelectedColumns.length; i++){
        		ci = SelectedColumns[i];

    			if (ci.extlflag.equals("R")) {
    					        		
	        		getContinuousSumStatNChart(ci);
	    		    soloFrame[j] = new SoloSumStatFrame(pc, this, ci, ci.name);
	    		    j++;
        		}
        		else{
        			if (ci.mnemonic.equals("_pid_") == false){
            		    getDiscreteSumStatNChart(ci);
            		    soloFrame[j] = new SoloSumStatFrame(pc, this, ci, ci.name);
            		    j++; 
        			}
        		}
        	}
    	          
            repaint();        	
        }

        
		/**
		 * Same drawing over the full column list, with _pid_ again getting neither a card nor a
		 * frame.
		 */
		private void reloadSumStatPanel(){
    		ColumnInfo ci=null;
        	int j = 0;
			Iterator i = CurrentColumns.iterator();
			while(i.hasNext()){
			ci = (ColumnInfo)i.next();
    			
    			if (ci.extlflag.equals("R")){
					        		
	        		getContinuousSumStatNChart(ci);
	    		    soloFrame[j] = new SoloSumStatFrame(pc, this, ci, ci.name);
	    		    j++;
        		}
        		else{
        			if (ci.mnemonic.equals("_pid_")){
        				continue;
        			}
            		getDiscreteSumStatNChart(ci);
            		soloFrame[j] = new SoloSumStatFrame(pc, this, ci, ci.name);
            		j++; 
        		}
        	}
    	          
            repaint();
	
	}
		
	    /**
	     * Stores a chart from a separate GG call under the column's mnemonic in the graph
	     * controller.
	     */
	    private void addDiscreteToHashTable(ColumnInfo ci){
	      JCChart chart = GG.getBarChartforHash(ci);
	      pc.getGraphController().putChart(ci.mnemonic, chart);
	    }
	    
	    private void addContinuousToHashTable(ColumnInfo ci){
	      JCChart chart = GG.getBoxPlotforHash(ci);
	      pc.getGraphController().putChart(ci.mnemonic, chart);
         }

	    /**
	     * A column marked as having no data gets a no-data card; otherwise its stats panel and
	     * frequency chart form a card and a bar chart is also registered with the graph
	     * controller.
	     */
	    private void getDiscreteSumStatNChart(ColumnInfo ci){
		   if (ColumnsWithNoDataList.contains(ci.mnemonic)){
               addNoData(ci);
		   }
		   else{		       
		       SummaryStatPanel sumStatPanel = new SummaryStatPanel(pc, this, ci);
               JCChart freq_chart = GG.getSumStatBarChart(ci, this);
               addSumStatsNGraph(ci, sumStatPanel, freq_chart);
               addDiscreteToHashTable(ci);
		   }
		}
	    
		
		 /**
		  * Same choice for continuous columns, using a box plot for both the card and the
		  * registered chart.
		  */
		 private void getContinuousSumStatNChart(ColumnInfo ci){
			  if (ColumnsWithNoDataList.contains(ci.mnemonic)){
				 addNoData(ci);
			  }
			  else{			   
			   SummaryStatPanel sumStatPanel = new SummaryStatPanel(pc, this, ci);
	           JCChart box_plot = GG.getBoxPlotforSumStatsPanel(ci, this);
	           addSumStatsNGraph(ci, sumStatPanel, box_plot);
	           addContinuousToHashTable(ci);
			}
		}
	     
		 /**
		  * Removes the column's no-data mark as it draws, so the mark holds only until the next
		  * rebuild fetches values again; the card matches the 125x250 size of chart cards.
		  */
		 private void addNoData(ColumnInfo ci){
			String mnemonic = pc.getDisplayNameByMnemonic(ci.mnemonic," ");
		    int j = ColumnsWithNoDataList.indexOf(ci.mnemonic);
		    ColumnsWithNoDataList.remove(j);
		    JPanel noDataPanel = new JPanel();
    		JPanel statPanel = new JPanel();
		    statPanel.setLayout(new BorderLayout());
		    statPanel.setBackground(Color.white);

		    JTextArea statLabel = new JTextArea(mnemonic);

		    statLabel.setEditable(false);
		    statLabel.setLineWrap(true);
		    statLabel.setToolTipText(mnemonic);
		    statLabel.setFont(new Font("Serif", Font.BOLD, 15));
		    statLabel.setPreferredSize(new Dimension(125,64));
		    statLabel.setMinimumSize(new Dimension(125,64));
		    statPanel.add(statLabel);

		    Border raisedbevel = BorderFactory.createRaisedBevelBorder();
			noDataPanel.setBorder(raisedbevel);
            noDataPanel.setBackground(Color.white);
            noDataPanel.setLayout(new BorderLayout());
            noDataPanel.setPreferredSize(new Dimension(125,250));
            noDataPanel.setMinimumSize(new Dimension(125,250));

            // The leading newline places the message text below the title area.
            JTextArea noDataLabel = new JTextArea("\n" + RB.getStringResource(MAIN_RESOURCE_TAG, "msgNoDataForColumn.txt"));
            noDataLabel.setFont(new Font("Serif", Font.BOLD, 12));
            noDataLabel.setEditable(false);
            noDataLabel.setLineWrap(true);

            noDataPanel.add(statPanel, BorderLayout.NORTH);
            noDataPanel.add(noDataLabel, BorderLayout.CENTER);

            chartBox.add(noDataPanel);
            setVisible(true);
		}
	    
	    /**
	     * Card layout: the display name (125x64) and the stats panel form the top, and the chart
	     * fills the center at 125x250; cards are appended to the horizontal chartBox, so they line
	     * up left to right inside the scroll pane.
	     */
	    private void addSumStatsNGraph(ColumnInfo ci, SummaryStatPanel sspanel, JCChart chart){
           String mnemonic = pc.getDisplayNameByMnemonic(ci.mnemonic," ");

        JTextArea statLabel = new JTextArea(mnemonic);
        statLabel.setEditable(false);
        statLabel.setLineWrap(true);
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        topPanel.setBackground(Color.white);

        statLabel.setToolTipText(mnemonic);
        statLabel.setFont(new Font("Serif", Font.BOLD, 15));
        statLabel.setPreferredSize(new Dimension(125,64));
        statLabel.setMinimumSize(new Dimension(125,64));
    
        sspanel.setPreferredSize(new Dimension(125,155));
        sspanel.setMinimumSize(new Dimension(125,155));
        sspanel.setMaximumSize(new Dimension(150,300));
        chart.setPreferredSize(new Dimension(125,250));
        chart.setMinimumSize(new Dimension(125,250));
                    
        JPanel chartPanel = new JPanel();
        Border raisedbevel = BorderFactory.createRaisedBevelBorder();
        chartPanel.setBorder(raisedbevel);
        chartPanel.setBackground(Color.white);
        chartPanel.setLayout(new BorderLayout());
                    
        topPanel.add(statLabel, BorderLayout.NORTH);
        topPanel.add(sspanel, BorderLayout.CENTER);
        chartPanel.add(topPanel, BorderLayout.NORTH);
        chartPanel.add(chart, BorderLayout.CENTER); 
            
        chartBox.add(chartPanel);
        setVisible(true);
	    }
	    
	    
}
